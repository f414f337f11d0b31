/*
 * Builds the VPN status screen: a VpnManager is created with a callback that, on each state
 * change, posts a kind 6 ThreeArgumentTask with this fragment, the state and a message to the main
 * looper. The same task is posted once with the current state and no message, so the views show a
 * status before any change, and the connect button just toggles the manager.
 */
package home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.garvevan.hydra.utils.ThreeArgumentTask;

import com.shaikhalkar.spidervip.R;

import vpn.VpnManager;

/** The home screen's VPN status and its connect button. */
public class VpnStatusFragment extends Fragment {

    /** The views of fragment_vpn_status. */
    public static final class Binding {
        public final TextView statusText;
        public final ImageView statusIcon;
        public final Button connectButton;

        Binding(View root) {
            statusText = root.findViewById(R.id.status_text);
            statusIcon = root.findViewById(R.id.status_icon);
            connectButton = root.findViewById(R.id.connect_button);
        }
    }

    public Binding binding;
    public VpnManager vpnManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_vpn_status, container, false);
        binding = new Binding(root);
        Handler main = new Handler(Looper.getMainLooper());
        // Posting through the main Handler means state callbacks from any thread reach the views
        // on the main thread.
        vpnManager = new VpnManager(requireContext(), (state, message) -> main.post(new ThreeArgumentTask(this, state, message, 6)));
        binding.connectButton.setOnClickListener(v -> vpnManager.toggle());
        main.post(new ThreeArgumentTask(this, vpnManager.state, null, 6));
        return root;
    }

    public String formatString(Object[] args, int resId) {
        return getString(resId, args);
    }
}
