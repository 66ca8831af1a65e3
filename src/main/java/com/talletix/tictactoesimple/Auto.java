/*
 * Runs a single-player game against the computer on a 3×3 grid, held as numbers in board and as
 * ImageButtons in buttons, both indexed 1..3. onCreate loads a banner ad and then calls
 * setupBoard, which marks every cell empty and attaches one CellClickListener per cell. A tap
 * records the player's circle and calls checkGameState; if the game is still open, ComputerPlayer
 * places a cross and runs checkGameState again. Once a game ends, checkGameState shows the
 * matching dialog and disables the grid. The row and col fields are loop counters that setupBoard
 * and checkGameState share.
 */
package com.talletix.tictactoesimple;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class Auto extends AppCompatActivity {

    private AdView adView;

    /**
     * Sized 4×4 so cells can be addressed 1..3 like board; row 0 and column 0 stay null, so every
     * loop over it must start at 1.
     */
    ImageButton buttons[][];
    // Cell states: 0 = player (circle), 1 = computer (cross), 2 = empty; indices 1..3 are used
    int board[][];
    /**
     * Shared counters that checkGameState overwrites, so no caller may rely on their values across
     * a call to it.
     */
    int row, col;
    ComputerPlayer computer;
    int moves = 0;

    private void setupBoard() {
        computer = new ComputerPlayer();

        buttons = new ImageButton[4][4];
        // Each call builds new arrays, so setupBoard always starts from an empty board.
        board = new int[4][4];

        // Within each row the column index runs opposite to the id numbering: id one sits at
        // [1][3]. The eight lines checked are unchanged when columns 1 and 3 swap, so this mapping
        // does not change which taps form a line.
        buttons[1][3] = findViewById(R.id.one);
        buttons[1][2] = findViewById(R.id.two);
        buttons[1][1] = findViewById(R.id.three);
        buttons[2][3] = findViewById(R.id.four);
        buttons[2][2] = findViewById(R.id.five);
        buttons[2][1] = findViewById(R.id.six);
        buttons[3][3] = findViewById(R.id.seven);
        buttons[3][2] = findViewById(R.id.eight);
        buttons[3][1] = findViewById(R.id.nine);



        for(row = 1; row <= 3; row++) {
            for (col = 1; col <= 3; col++) {
                // 2 marks empty; without this step the arrays' default 0 would read as player
                // circles and count as a win after the first tap.
                board[row][col] = 2;
            }
        }

        for(row=1; row<=3; row++) {
            for (col = 1; col <= 3; col++) {
                // row and col are passed by value, so each listener keeps its own cell even after
                // the loop counters move on.
                buttons[row][col].setOnClickListener(new CellClickListener(row, col));
                if(!buttons[row][col].isEnabled())
                    buttons[row][col].setEnabled(true);
            }
        }
    }

    /**
     * Checks the player's eight lines, then the computer's, then for a full board. It shows at
     * most one dialog, disables every cell once the game has ended so no later tap can change its
     * result, and returns true if the game ended. A full board that also holds a line
     * counts as a win, not a draw.
     */
    private boolean checkGameState() {
        boolean gameOver = false;
        // In board indices the groups are the two diagonals, the middle and right columns, the
        // three rows, and the left column.
        if((board[1][1] == 0 && board[2][2] == 0 && board[3][3] == 0) || (board[1][3] == 0 && board[2][2] == 0 && board[3][1] == 0) || (board[1][2] == 0 && board[2][2] == 0 && board[3][2] == 0) || (board[1][3] == 0 && board[2][3] == 0 && board[3][3] == 0) || (board[1][1] == 0 && board[1][2] == 0 && board[1][3] == 0) || (board[2][1] == 0 && board[2][2] == 0 && board[2][3] == 0) || (board[3][1] == 0 && board[3][2] == 0 && board[3][3] == 0) || (board[1][1] == 0 && board[2][1] == 0 && board[3][1] == 0)) {
            gameOver = true;
            showWinDialog();
        }
        else if((board[1][1] == 1 && board[2][2] == 1 && board[3][3] == 1) || (board[1][3] == 1 && board[2][2] == 1 && board[3][1] == 1) || (board[1][2] == 1 && board[2][2] == 1 && board[3][2] == 1) || (board[1][3] == 1 && board[2][3] == 1 && board[3][3] == 1) || (board[1][1] == 1 && board[1][2] == 1 && board[1][3] == 1) || (board[2][1] == 1 && board[2][2] == 1 && board[2][3] == 1) || (board[3][1] == 1 && board[3][2] == 1 && board[3][3] == 1) || (board[1][1] == 1 && board[2][1] == 1 && board[3][1] == 1)) {
            showLoseDialog();
            gameOver = true;
        }else {
            // Reached only when neither side has a line, so one empty cell is enough to keep the
            // game going.
            boolean emptySpaceFound = false;
            for (row = 1; row <= 3; row++) {
                for (col = 1; col <= 3; col++) {
                    if(board[row][col] == 2) {
                        emptySpaceFound = true;
                        break;
                    }
                }
            }
            if(!emptySpaceFound) {
                showDrawDialog();
                gameOver = true;
            }
        }
        if(gameOver) {
            // Disabling also makes the isEnabled check in onClick reject every later tap.
            for (row = 1; row <= 3; row++) {
                for (col = 1; col <= 3; col++) {
                    buttons[row][col].setEnabled(false);
                }
            }
        }
        return gameOver;
    }

    /**
     * Its row and col fields shadow the activity's counters, so onClick addresses the cell it was
     * built for no matter where the shared counters stand.
     */
    class CellClickListener implements View.OnClickListener {
        int row, col;

        public CellClickListener(int row, int col) {
            this.row = row;
            this.col = col;
        }
        @Override
        public void onClick(View view) {
            // A marked cell is already disabled, so tapping it again changes nothing.
            if(buttons[row][col].isEnabled()) {
                buttons[row][col].setEnabled(false);
                buttons[row][col].setImageResource(R.drawable.ic_panorama_fish_eye_black_24dp);
                board[row][col] = 0;

                boolean gameOver = checkGameState();
                // The computer moves only while the game is open, which also guarantees an empty
                // cell for the random pick below, since a full board would have ended as a draw.
                if(!gameOver){
                    computer.makeComputerMove();
                }

            }

        }
    }

    private class ComputerPlayer {
        /**
         * The result of checkGameState is not used here; a computer win or a filled board still
         * ends the game because checkGameState disables the grid itself.
         */
        private void placeMark(int row, int col) {
            buttons[row][col].setEnabled(false);
            buttons[row][col].setImageResource(R.drawable.ic_close_black_24dp);
            board[row][col] = 1;
            checkGameState();
        }
        // Blocks a line where the player already holds two cells, otherwise picks a random empty cell
        public void makeComputerMove(){
            // Cells are tried from [1][1] to [3][3], and the first empty one that completes a
            // player pair is taken. Example: the player holds [1][2] and [1][3] and [1][1] is
            // empty, so the computer marks [1][1]. Only player pairs (value 0) are examined, so
            // the computer does not look for a line of its own.
            if(board[1][1]==2 && ((board[1][2] == 0 && board[1][3] == 0) || (board[2][2] == 0 && board[3][3] == 0) || (board[2][1] == 0 && board[3][1] == 0))) {
                placeMark(1, 1);
            } else if(board[1][2]==2 && ((board[2][2] == 0 && board[3][2] == 0) || (board[1][1] == 0 && board[1][3] == 0))){
                placeMark(1, 2);
            } else if(board[1][3]==2 && ((board[1][1] == 0 && board[1][2] == 0) || board[3][1] == 0 && board[2][2] == 0 || board[2][3] == 0 && board[3][3] == 0)){
                placeMark(1, 3);
            } else if(board[2][1]==2 && ((board[2][2] == 0 && board[2][3] == 0) || board[1][1] == 0 && board[3][1] == 0)){
                placeMark(2, 1);
            } else if(board[2][2]==2 && ((board[1][1] == 0 && board[3][3] == 0) || board[1][2] == 0 && board[3][2] == 0 || board[3][1] == 0 && board[1][3] == 0 || board[2][1] == 0 && board[2][3] == 0)){
                placeMark(2, 2);
            } else if(board[2][3]==2 && ((board[2][1] == 0 && board[2][2] == 0) || board[1][3] == 0 && board[3][3] == 0)){
                placeMark(2, 3);
            } else if(board[3][1]==2 && ((board[1][1] == 0 && board[2][1] == 0) || board[3][2] == 0 && board[3][3] == 0 || board[2][2] == 0 && board[1][3] == 0)){
                placeMark(3, 1);
            } else if(board[3][2]==2 && ((board[1][2] == 0 && board[2][2] == 0) || board[3][1] == 0 && board[3][3] == 0)){
                placeMark(3, 2);
            } else if(board[3][3]==2 && ((board[1][1] == 0 && board[2][2] == 0) || board[1][3] == 0 && board[2][3] == 0 || board[3][1] == 0 && board[3][2] == 0)){
                placeMark(3, 3);
            } else {
                Random rand = new Random();
                // nextInt(4) yields 0..3. A draw with index 0 or a taken cell is rejected and
                // redrawn; for example (0,2) is redrawn, while (2,2) is accepted if it still holds
                // 2.
                int r = rand.nextInt(4);
                int c = rand.nextInt(4);

                while (r == 0 || c == 0 || board[r][c] != 2) {
                    r = rand.nextInt(4);
                    c = rand.nextInt(4);
                }

                placeMark(r, c);
            }
        }
    }

    public void a4(View view) {
        // Starts a new Auto instance, whose onCreate sets up an empty board.
        Auto.this.startActivity(new Intent(Auto.this,
                Auto.class));

    }

    public void showWinDialog() {

        Dialog classDialog = new Dialog(Auto.this);

        // The transparent window background leaves only the inflated layout's own drawing visible.
        classDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // requestFeature must run before setContentView adds content, which is the order kept
        // here.
        classDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // No parent is given; setContentView below attaches the view to the dialog.
        View view = getLayoutInflater().inflate(R.layout.win, null);

        classDialog.setContentView(view);

        classDialog.show();
    }

    public void showLoseDialog() {

        Dialog classDialog = new Dialog(Auto.this);

        classDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        classDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = getLayoutInflater().inflate(R.layout.lose, null);

        classDialog.setContentView(view);

        classDialog.show();
    }

    public void showDrawDialog() {

        Dialog classDialog = new Dialog(Auto.this);

        classDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        classDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = getLayoutInflater().inflate(R.layout.draw, null);

        classDialog.setContentView(view);

        classDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity and finishes this game instead of returning to whatever was
        // below it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setupBoard, whose findViewById calls search the layout set here.
        setContentView(R.layout.activity_auto);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        setupBoard();
    }
}
