/*
 * Builds a MeshChatViewModel over the stored MeshDatabase for a ViewModelProvider.
 */
package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import hu.calvotra.data.db.MeshDatabase;

/**
 * Creates {@link MeshChatViewModel} instances backed by the given database.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final MeshDatabase database;

    public ViewModelFactory(MeshDatabase meshDatabase) {
        this.database = meshDatabase;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final <T extends ViewModel> T create(Class<T> cls) {
        // cls is ignored and every request yields a MeshChatViewModel. Because the cast is
        // unchecked, asking for another type fails with ClassCastException at the caller.
        return (T) new MeshChatViewModel(this.database);
    }
}
