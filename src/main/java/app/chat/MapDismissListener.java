package app.chat;

import android.content.DialogInterface;

import hu.calvotra.ui.chat.ChatActivity;

import org.osmdroid.views.MapView;

/**
 * Dismiss callback for a dialog hosting a map; notifies the map view when the dialog closes.
 */
public final class MapDismissListener implements DialogInterface.OnDismissListener {
    public final MapView mapView;

    public MapDismissListener(MapView mapView) {
        this.mapView = mapView;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = ChatActivity.defaultFlags;
        this.mapView.b();
    }
}
