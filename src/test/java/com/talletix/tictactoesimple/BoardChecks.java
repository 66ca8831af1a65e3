package com.talletix.tictactoesimple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Checks that both boards share: the dialog shown and the way off the board. */
class BoardChecks {

    /** The text of the latest dialog, or null when none was shown. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) {
            return null;
        }
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    /** "New game" opens a fresh copy of the board; back opens the menu and finishes the board. */
    static void assertNewGameAndBack(Activity board) {
        board.findViewById(R.id.newGame).performClick();
        assertEquals(board.getClass().getName(),
                shadowOf(board).getNextStartedActivity().getComponent().getClassName());

        board.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        assertTrue(board.isFinishing());
    }
}
