// Stand-in for androidx.fragment's FragmentManager under its renamed name (fragments.FragmentController).
package n1;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class e0_2 extends fragments.FragmentController {

    public e0_2(FragmentManager manager) {
        super(manager);
    }

    public Fragment A(int id) {
        return findFragmentById(id);
    }
}
