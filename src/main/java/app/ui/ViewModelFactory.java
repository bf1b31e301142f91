package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Y;

import hu.calvotra.data.db.MeshDatabase;

/**
 * Creates {@link MeshChatViewModel} instances backed by the given database.
 */
public final class ViewModelFactory implements Y {
    public final MeshDatabase database;

    public ViewModelFactory(MeshDatabase meshDatabase) {
        this.database = meshDatabase;
    }

    @Override // androidx.lifecycle.Y
    public final ViewModel a(Class cls) {
        return new MeshChatViewModel(this.database);
    }
}
