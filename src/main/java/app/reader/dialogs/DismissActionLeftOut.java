package app.reader.dialogs;

import android.content.DialogInterface;

import app.verse.Verse;

import editor.NoteEditorController;

/**
 * kind 0 clears a ShareDialog's share options. Any other kind finishes note editing.
 */
/** The dead role of DismissAction: nothing in this version builds the note editor. Left out of the build. */
public final class DismissActionLeftOut implements DialogInterface.OnDismissListener {

    public final int kind;

    public final Object target;

    public DismissActionLeftOut(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            default:
                NoteEditorController editorController = (NoteEditorController) target;
                Verse verseTemp = editorController.pendingVerse;
                // A pending note is committed before pendingVerse is cleared. With no pending
                // verse the dismiss only leaves editing mode.
                if (verseTemp != null) {
                    editorController.commitNote(editorController.hostView, verseTemp);
                }

                editorController.setEditingState(false, editorController.hostView);
                editorController.editDialog = null;
                editorController.pendingVerse = null;
        }
    }
}
