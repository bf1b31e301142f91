/*
 * Handles the map returned by a multiple-permission request on the peers screen. The kind fixed at
 * construction picks the fragment action that runs when every value is true. Kind 0 clears the
 * tile cache, or shows a denial toast on any false value. Any other kind shows the user location,
 * or does nothing on a denial.
 */
package app.peers2;

import android.widget.Toast;

import hu.calvotra.R;
import hu.calvotra.ui.peers.PeersFragment;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class PeersResultCallback implements androidx.activity.result.ActivityResultCallback {
    /**
     * 0 selects the tile-cache path, and every other value selects the location path.
     */
    public final int kind;
    public final PeersFragment fragment;

    public PeersResultCallback(PeersFragment peersFragment, int i) {
        this.kind = i;
        this.fragment = peersFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Map results;
        Collection values;

        switch (this.kind) {
            case 0:
                // Values are cast to Boolean, so a map holding any other value type throws
                // ClassCastException.
                results = (Map) obj;

                // Check if all permissions have been granted
                values = results.values();
                if (values instanceof Collection && 
                    values.isEmpty()) {
                    // Collection is empty, so all() is true
                    fragment.clearTileCache();
                } else {
                    Iterator it = values.iterator();

                    while (it.hasNext()) {
                        // The scan stops at the first false value. For example, {A=true, B=false}
                        // shows the toast and never calls clearTileCache.
                        if (!((Boolean) it.next()).booleanValue()) {
                            // A permission was denied
                            Toast.makeText(fragment.requireContext(), R.string.share_apk_permission_denied, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    fragment.clearTileCache();
                }
                break;
            default:
                results = (Map) obj;

                // Check if all permissions have been granted
                values = results.values();
                if (values instanceof Collection && 
                    values.isEmpty()) {
                    // Collection is empty, so all() is true
                    fragment.showUserLocation();
                } else {
                    Iterator it = values.iterator();

                    // Same scan as above, but a denial here ends silently without a toast.
                    while (it.hasNext()) {
                        if (!((Boolean) it.next()).booleanValue()) {
                            // A permission was denied; nothing to do
                            return;
                        }
                    }

                    fragment.showUserLocation();
                }
                break;
        }
    }
}
