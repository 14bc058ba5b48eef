// Stand-in for the image loader's renamed disk cache strategy; g_2 hands it on to Glide's of the same name.
package com.a.a.d.b;

public enum b_2 {
    ALL
}
