// Stand-in for the androidx.viewbinding artifact, which no registry here serves: only the member
// the project's binding classes call.
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one inflated layout. */
public interface ViewBinding {
    /** The outermost view of the layout. */
    View getRoot();
}
