/*
 * Plays the two-player board by tapping cells by number, with cross first and then alternating,
 * and checks the drawable on each cell and the dialog that ends the game. Taken cells and finished
 * games are tried with real touch events instead of performClick.
 */
package com.talletix.tictactoesimple;

import static com.talletix.tictactoesimple.BoardChecks.assertNewGameAndBack;
import static com.talletix.tictactoesimple.BoardChecks.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Cells 1..9 in reading order. */
    private static final int[] CELLS = {R.id.imageButton11, R.id.imageButton10, R.id.imageButton,
            R.id.imageButton14, R.id.imageButton13, R.id.imageButton12,
            R.id.imageButton17, R.id.imageButton16, R.id.imageButton15};

    private final Start start = Robolectric.setupActivity(Start.class);

    private static ImageButton cell(Start board, int number) {
        return board.findViewById(CELLS[number - 1]);
    }

    private ImageButton cell(int number) {
        return cell(start, number);
    }

    /** Taps the cells by number on a board, cross first; returns the dialog text after the last tap. */
    private static String play(Start board, int... cells) {
        // Dialogs are tracked across activities, so each board starts with a clean count; a dialog
        // before the last tap would mean the game ended early.
        ShadowDialog.reset();
        for (int number : cells) {
            assertNull(dialogText());
            cell(board, number).performClick();
        }
        return dialogText();
    }

    private static int mark(ImageButton cell) {
        return shadowOf(cell.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void crossTopRowWinsThenNewGameAndBack() {
        // Crosses take 1, 2 and 3 and circles take 4 and 5, so the fifth tap completes the top
        // row.
        assertEquals(start.getString(R.string.x_wins), play(start, 1, 4, 2, 5, 3));
        assertEquals(R.drawable.ic_close_black_24dp, mark(cell(1)));
        assertEquals(R.drawable.ic_panorama_fish_eye_black_24dp, mark(cell(4)));
        assertNewGameAndBack(start);
    }

    @Test
    public void circleColumnCrossColumnAndCrossDiagonalWin() {
        // Circles 2, 5 and 8 win the middle column on the sixth tap; then, on fresh boards,
        // crosses win with 3, 6, 9 and with 3, 5, 7.
        assertEquals(start.getString(R.string.o_wins), play(start, 1, 2, 4, 5, 9, 8));
        assertEquals(start.getString(R.string.x_wins), play(Robolectric.setupActivity(Start.class), 3, 1, 6, 2, 9));
        assertEquals(start.getString(R.string.x_wins), play(Robolectric.setupActivity(Start.class), 3, 2, 5, 4, 7));
    }

    @Test
    public void aWonGameTakesNoMoreTaps() {
        assertEquals(start.getString(R.string.x_wins), play(start, 7, 1, 8, 2, 9));
        // Crosses won with 7, 8 and 9; a tap on 3 would give circles 1, 2 and 3, yet the result
        // stays the same.
        tap(cell(3));
        assertEquals(start.getString(R.string.x_wins), dialogText());
    }

    @Test
    public void nineTapsWithNoLineEndInDraw() {
        // Crosses end on 1, 3, 4, 8, 9 and circles on 2, 5, 6, 7, and neither set holds a line.
        assertEquals(start.getString(R.string.draw), play(start, 1, 2, 3, 5, 4, 6, 8, 7, 9));
    }

    @Test
    public void aTapOnATakenCellChangesNothing() {
        cell(1).performClick();
        // A touch passes the view's enabled check, while performClick would call the listener even
        // on a disabled view.
        tap(cell(1));
        assertFalse(cell(1).isEnabled());
        assertEquals(R.drawable.ic_close_black_24dp, mark(cell(1)));

        // The circle on cell 2 shows that the ignored tap did not use up the circle's turn.
        cell(2).performClick();
        assertEquals(R.drawable.ic_panorama_fish_eye_black_24dp, mark(cell(2)));
    }

    /** A finger's tap: touch down and up, then the click that the view posts. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The view posts the click on ACTION_UP, and it runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
