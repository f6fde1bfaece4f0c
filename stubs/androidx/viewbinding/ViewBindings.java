// Stand-in for the androidx.viewbinding artifact, which no registry here serves: only the member
// the project's binding classes call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookup used by the binding classes. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * Finds the first direct or nested child of rootView with the given id, skipping rootView
     * itself; null when rootView is no ViewGroup or no child has the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
