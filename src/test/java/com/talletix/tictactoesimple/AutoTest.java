/*
 * Drives the game against the computer through its cell buttons and reads the results from the
 * activity's board array and from the drawable and enabled state of each button. Positions are
 * written straight into board before a tap, so a single tap can show the computer's block, a win,
 * a loss or a draw, and the dialog text gives the outcome.
 */
package com.talletix.tictactoesimple;

import static com.talletix.tictactoesimple.BoardChecks.assertNewGameAndBack;
import static com.talletix.tictactoesimple.BoardChecks.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AutoTest {

    /**
     * Mark values as they are stored in board, whose rows and columns run from 1 to 3.
     */
    private static final int PLAYER = 0, COMPUTER = 1, EMPTY = 2;

    private final Auto auto = Robolectric.setupActivity(Auto.class);

    /** Sets board cells, given as row, column, mark triples, to reach a position. */
    private static Auto position(Auto board, int... cells) {
        // Only the array changes and the buttons stay as they were, so crosses is used only where
        // the computer's marks come from its own replies.
        for (int i = 0; i < cells.length; i += 3) {
            board.board[cells[i]][cells[i + 1]] = cells[i + 2];
        }
        return board;
    }

    private static int crosses(Auto board) {
        int crosses = 0;
        for (int row = 1; row <= 3; row++) {
            for (int col = 1; col <= 3; col++) {
                if (board.board[row][col] == COMPUTER) {
                    crosses++;
                    assertMarked(board.buttons[row][col], R.drawable.ic_close_black_24dp);
                }
            }
        }
        return crosses;
    }

    private static void assertMarked(ImageButton cell, int mark) {
        assertFalse(cell.isEnabled());
        assertEquals(mark, shadowOf(cell.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapGetsOneCrossInReplyThenNewGameAndBack() {
        ImageButton centre = auto.findViewById(R.id.five);
        centre.performClick();
        assertMarked(centre, R.drawable.ic_panorama_fish_eye_black_24dp);
        assertEquals(PLAYER, auto.board[2][2]);
        assertEquals(1, crosses(auto));

        // A second click on the taken centre gets no second reply and shows no dialog.
        centre.performClick();
        assertEquals(1, crosses(auto));
        assertNull(dialogText());
        assertNewGameAndBack(auto);
    }

    @Test
    public void computerBlocksTheThirdCellOfThePlayersLine() {
        // The player holds [1][3], and tapping two at [1][2] leaves [1][1] as the cell to block.
        position(auto, 1, 3, PLAYER);
        auto.findViewById(R.id.two).performClick();
        assertEquals(COMPUTER, auto.board[1][1]);
        assertEquals(1, crosses(auto));
        // Id three shows the cross placed at board[1][1], so buttons[1][1] is that view.
        assertMarked(auto.findViewById(R.id.three), R.drawable.ic_close_black_24dp);
    }

    @Test
    public void playersLineWinsWithNoReplyAndComputersLineLoses() {
        position(auto, 1, 1, PLAYER, 2, 2, PLAYER);
        // Seven completes the player's diagonal of [1][1], [2][2] and [3][3], and no cross is
        // placed.
        auto.findViewById(R.id.seven).performClick();
        assertEquals(auto.getString(R.string.you_win), dialogText());
        assertEquals(0, crosses(auto));

        // Clears the win dialog so that dialogText reads the next board's dialog.
        ShadowDialog.reset();
        Auto next = position(Robolectric.setupActivity(Auto.class), 1, 1, COMPUTER, 1, 2, COMPUTER, 2, 2, PLAYER, 2, 3, PLAYER);
        // The player's tap at [3][3] lets the computer finish its top row at [1][3].
        next.findViewById(R.id.seven).performClick();
        assertEquals(COMPUTER, next.board[1][3]);
        assertEquals(auto.getString(R.string.you_lose), dialogText());

        // The lost game takes no tap that would complete the player's middle row.
        next.findViewById(R.id.six).performClick();
        assertEquals(EMPTY, next.board[2][1]);
        assertEquals(auto.getString(R.string.you_lose), dialogText());
    }

    @Test
    public void fullBoardWithNoLineIsADraw() {
        // Eight cells are filled and [3][1] is left; tapping nine fills it, and no line holds
        // three of one mark.
        position(auto, 1, 1, COMPUTER, 1, 2, PLAYER, 1, 3, COMPUTER, 2, 1, COMPUTER, 2, 2, PLAYER,
                2, 3, PLAYER, 3, 2, COMPUTER, 3, 3, COMPUTER);
        auto.findViewById(R.id.nine).performClick();
        assertEquals(auto.getString(R.string.draw), dialogText());
    }
}
