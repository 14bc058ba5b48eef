// Stand-in for the support library's renamed pager adapter: a() page count, a(View, Object) whether
// a view is a page's, a(ViewGroup, int) creates a page, a(ViewGroup, int, Object) drops it.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class p {

    public abstract int a();

    public abstract boolean a(View view, Object object);

    public abstract Object a(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);
}
