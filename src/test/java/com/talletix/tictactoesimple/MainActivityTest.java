/*
 * Clicks both menu buttons, checks that each one starts the expected board, then builds that board
 * from the same intent and counts its cells.
 */
package com.talletix.tictactoesimple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuOpensBothBoardsWithNineEnabledCells() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        main.findViewById(R.id.twoPlayers).performClick();
        assertOpensBoard(shadowOf(main).getNextStartedActivity(), Start.class, R.id.imageButton11);

        main.findViewById(R.id.againstComputer).performClick();
        assertOpensBoard(shadowOf(main).getNextStartedActivity(), Auto.class, R.id.one);
    }

    private static void assertOpensBoard(Intent intent, Class<? extends Activity> screen, int firstCellId) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The board is built from the menu's own intent, so it starts as the menu would start it.
        View firstCell = Robolectric.buildActivity(screen, intent).setup().get().findViewById(firstCellId);
        // A cell's parent is its row, and the row's parent holds the three rows.
        ViewGroup board = (ViewGroup) firstCell.getParent().getParent();
        int cells = 0;
        for (int r = 0; r < 3; r++) {
            ViewGroup row = (ViewGroup) board.getChildAt(r);
            // Every child of each row is counted, so a board of three rows of three gives 9.
            for (int c = 0; c < row.getChildCount(); c++, cells++) {
                assertTrue(row.getChildAt(c).isEnabled());
            }
        }
        assertEquals(9, cells);
    }
}
