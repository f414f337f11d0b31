// Stand-in for androidx.fragment's BackStackRecord (a FragmentTransaction) under the name the app's files use.
package fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class FragmentTransactionRecord {

    public final FragmentTransaction transaction;

    public FragmentTransactionRecord(FragmentController controller) {
        transaction = controller.manager.beginTransaction();
    }

    public void replace(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
    }

    public void remove(Fragment fragment) {
        transaction.remove(fragment);
    }

    /** Commits; allowStateLoss commits even after the state was saved. */
    public void commit(boolean allowStateLoss) {
        if (allowStateLoss) transaction.commitAllowingStateLoss();
        else transaction.commit();
    }
}
