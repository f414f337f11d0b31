// Stand-in for androidx.fragment's BackStackRecord under its renamed name (fragments.FragmentTransactionRecord).
package n1;

import androidx.fragment.app.Fragment;

public class a_2 extends fragments.FragmentTransactionRecord {

    public a_2(e0_2 manager) {
        super(manager);
    }

    public void h(int containerId, Fragment fragment) {
        replace(containerId, fragment);
    }

    public void g(Fragment fragment) {
        remove(fragment);
    }

    public void d(boolean allowStateLoss) {
        commit(allowStateLoss);
    }
}
