/*
 * Runs a two-player game on one device, where taps alternate crosses and circles over nine
 * ImageButtons. Each handler bN draws the current mark and flips currentPlayer. It then writes 1
 * or 0 into that cell's cross or circle slot among the lineSlot fields, flags the cell in
 * cellValues, disables its button and calls checkGameState. checkGameState compares slot triples
 * for the eight lines of each mark and shows a cross-win, circle-win or draw dialog; the two win
 * dialogs also disable every cell. onCreate must bind the cell buttons before any handler runs,
 * since every handler dereferences them.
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
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Start extends AppCompatActivity {

    /**
     * Numbered so that cells 1-3, 4-6 and 7-9 form the three rows tested in checkGameState, 1-4-7,
     * 2-5-8 and 3-6-9 the columns, and 1-5-9 and 3-5-7 the diagonals.
     */
    ImageButton cellButton1;
    ImageButton cellButton2;
    ImageButton cellButton3;
    ImageButton cellButton4;
    ImageButton cellButton5;
    ImageButton cellButton6;
    ImageButton cellButton7;
    ImageButton cellButton8;
    ImageButton cellButton9;

    /**
     * None of the starting values is "1", so the draw test in checkGameState passes only after all
     * nine cells are marked.
     */
    String cellValues[] = {"10", "2", "3", "4", "5", "6", "7", "8", "9"};

    /**
     * 0 means a cross is placed next and 1 a circle; the cross moves first.
     */
    int currentPlayer = 0;
    // Two slots per cell (odd: cross, even: circle), all distinct until a mark sets them to 1 or 0
    int lineSlot1 = 21, lineSlot2 = 4, lineSlot3 = 5, lineSlot4 = 6, lineSlot5 = 7, lineSlot6 = 8, lineSlot7 = 9, lineSlot8 = 10, lineSlot9 = 11, lineSlot10 = 12, lineSlot11 = 13, lineSlot12 = 14, lineSlot13 = 15, lineSlot14 = 16, lineSlot15 = 17, lineSlot16 = 18, lineSlot17 = 19, lineSlot18 = 20;

    private AdView adView;

    public void checkGameState() {
        // Slot 2k-1 is cell k's cross slot and slot 2k its circle slot, so cross tests compare odd
        // slots and circle tests compare even ones. Example: crosses on cells 1, 2 and 3 set slots
        // 1, 3 and 5 to 1, and this first test passes. A lone cross leaves the other two slots at
        // their distinct start values, so the test fails.
        if(lineSlot1 == lineSlot3 && lineSlot3 == lineSlot5 && lineSlot1 == lineSlot5){
            showXWinDialog();
        } else if(lineSlot1 == lineSlot9 && lineSlot9 == lineSlot17 && lineSlot1 == lineSlot17){
            showXWinDialog();
        } else if(lineSlot2 == lineSlot10 && lineSlot10 == lineSlot18 && lineSlot2 == lineSlot18){
            showOWinDialog();
        } else if(lineSlot2 == lineSlot4 && lineSlot4 == lineSlot6 && lineSlot2 == lineSlot6){
            showOWinDialog();
        } else if(lineSlot7 == lineSlot9 && lineSlot9 == lineSlot11 && lineSlot7 == lineSlot11){
            showXWinDialog();
        } else if(lineSlot8 == lineSlot10 && lineSlot10 == lineSlot12 && lineSlot8 == lineSlot12){
            showOWinDialog();
        } else if(lineSlot13 == lineSlot15 && lineSlot15 == lineSlot17 && lineSlot13 == lineSlot17){
            showXWinDialog();
        } else if(lineSlot14 == lineSlot16 && lineSlot16 == lineSlot18 && lineSlot14 == lineSlot18){
            showOWinDialog();
        } else if(lineSlot1 == lineSlot7 && lineSlot7 == lineSlot13 && lineSlot1 == lineSlot13){
            showXWinDialog();
        } else if(lineSlot2 == lineSlot8 && lineSlot8 == lineSlot14 && lineSlot2 == lineSlot14){
            showOWinDialog();
        } else if(lineSlot3 == lineSlot9 && lineSlot9 == lineSlot15 && lineSlot3 == lineSlot15){
            showXWinDialog();
        } else if(lineSlot4 == lineSlot10 && lineSlot10 == lineSlot16 && lineSlot4 == lineSlot16){
            showOWinDialog();
        } else if(lineSlot5 == lineSlot11 && lineSlot11 == lineSlot17 && lineSlot5 == lineSlot17){
            showXWinDialog();
        } else if(lineSlot6 == lineSlot12 && lineSlot12 == lineSlot18 && lineSlot6 == lineSlot18){
            showOWinDialog();
        } else if(lineSlot5 == lineSlot9 && lineSlot9 == lineSlot13 && lineSlot5 == lineSlot13){
            showXWinDialog();
        } else if(lineSlot6 == lineSlot10 && lineSlot10 == lineSlot14 && lineSlot6 == lineSlot14){
            showOWinDialog();
        } else if(cellValues[0] == "1" && cellValues[1] == "1" && cellValues[2] == "1" && cellValues[3] == "1" && cellValues[4] == "1" && cellValues[5] == "1" && cellValues[6] == "1" && cellValues[7] == "1" && cellValues[8] == "1") {
            showDrawDialog();
        }
    }

    public void a4(View view) {
        // Starts a new Start instance, whose field initializers and onCreate give it an empty
        // board and cross to move.
        Start.this.startActivity(new Intent(Start.this,
                Start.class));

    }

    public void b1(View view) {
        if (currentPlayer == 0) {
            cellButton1.setImageResource(R.drawable.ic_close_black_24dp);
            currentPlayer = 1;
            lineSlot1 = 1;
        } else {
            cellButton1.setImageResource(R.drawable.ic_panorama_fish_eye_black_24dp);
            currentPlayer = 0;
            lineSlot2 = 0;
        }
        // Flags the cell as filled for the draw test, whichever mark was placed.
        cellValues[0] = "1";
        // Disabling the button keeps a second tap from overwriting the cell and flipping the turn
        // again.
        cellButton1.setEnabled(false);
        // Runs after the slot is written, so the move just made is counted.
        checkGameState();
    }

    public void b2(View view) {
        if (currentPlayer == 1) {
            cellButton2.setImageResource(R.drawable.ic_panorama_fish_eye_black_24dp);
            currentPlayer = 0;
            lineSlot4 = 0;
        } else {
            cellButton2.setImageResource(R.drawable.ic_close_black_24dp);
            currentPlayer = 1;
            lineSlot3 = 1;
        }
        cellValues[1] = "1";
        cellButton2.setEnabled(false);
        checkGameState();
    }

    public void b3(View view) {
        if (currentPlayer == 1) {
            cellButton3.setImageResource(R.drawable.ic_panorama_fish_eye_black_24dp);
            currentPlayer = 0;
            lineSlot6 = 0;
        } else {
            cellButton3.setImageResource(R.drawable.ic_close_black_24dp);
            currentPlayer = 1;
            lineSlot5 = 1;
        }
        cellValues[2] = "1";
        cellButton3.setEnabled(false);
        checkGameState();
    }

    public void b4(View view) {
        if (currentPlayer == 1) {
            cellButton4.setImageResource(R.drawable.ic_panorama_fish_eye_black_24dp);
            currentPlayer = 0;
            lineSlot8 = 0;
        } else {
            cellButton4.setImageResource(R.drawable.ic_close_black_24dp);
            currentPlayer = 1;
            lineSlot7 = 1;
        }
        cellValues[3] = "1";
        cellButton4.setEnabled(false);
        checkGameState();
    }

    /**
     * Cell 5 lies on four lines (4-5-6, 2-5-8, 1-5-9 and 3-5-7), so slots 9 and 10 appear in more
     * tests than any other pair.
     */
    public void b5(View view) {
        if (currentPlayer == 1) {
            cellButton5.setImageResource(R.drawable.ic_panorama_fish_eye_black_24dp);
            currentPlayer = 0;
            lineSlot10 = 0;
        } else {
            cellButton5.setImageResource(R.drawable.ic_close_black_24dp);
            currentPlayer = 1;
            lineSlot9 = 1;
        }
        cellValues[4] = "1";
        cellButton5.setEnabled(false);
        checkGameState();
    }

    public void b6(View view) {
        if (currentPlayer == 1) {
            cellButton6.setImageResource(R.drawable.ic_panorama_fish_eye_black_24dp);
            currentPlayer = 0;
            lineSlot12 = 0;
        } else {
            cellButton6.setImageResource(R.drawable.ic_close_black_24dp);
            currentPlayer = 1;
            lineSlot11 = 1;
        }
        cellValues[5] = "1";
        cellButton6.setEnabled(false);
        checkGameState();
    }

    public void b7(View view) {
        if (currentPlayer == 1) {
            cellButton7.setImageResource(R.drawable.ic_panorama_fish_eye_black_24dp);
            currentPlayer = 0;
            lineSlot14 = 0;
        } else {
            cellButton7.setImageResource(R.drawable.ic_close_black_24dp);
            currentPlayer = 1;
            lineSlot13 = 1;
        }
        cellValues[6] = "1";
        cellButton7.setEnabled(false);
        checkGameState();
    }

    public void b8(View view) {
        if (currentPlayer == 1) {
            cellButton8.setImageResource(R.drawable.ic_panorama_fish_eye_black_24dp);
            currentPlayer = 0;
            lineSlot16 = 0;
        } else {
            cellButton8.setImageResource(R.drawable.ic_close_black_24dp);
            currentPlayer = 1;
            lineSlot15 = 1;
        }
        cellValues[7] = "1";
        cellButton8.setEnabled(false);
        checkGameState();
    }

    public void b9(View view) {
        if (currentPlayer == 1) {
            cellButton9.setImageResource(R.drawable.ic_panorama_fish_eye_black_24dp);
            currentPlayer = 0;
            lineSlot18 = 0;
        } else {
            cellButton9.setImageResource(R.drawable.ic_close_black_24dp);
            currentPlayer = 1;
            lineSlot17 = 1;
        }
        cellValues[8] = "1";
        cellButton9.setEnabled(false);
        checkGameState();
    }

    /**
     * A won game disables every cell, so no later tap can change its result. A draw needs no call,
     * because all nine cells are taken by then.
     */
    private void disableCells() {
        for (ImageButton cell : new ImageButton[]{cellButton1, cellButton2, cellButton3, cellButton4,
                cellButton5, cellButton6, cellButton7, cellButton8, cellButton9}) {
            cell.setEnabled(false);
        }
    }

    public void showXWinDialog() {

        // The grid is locked before the dialog opens, so it stays locked after the dialog is
        // dismissed.
        disableCells();

        Dialog classDialog = new Dialog(Start.this);

        classDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // requestFeature must run before setContentView adds content to the dialog window.
        classDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = getLayoutInflater().inflate(R.layout.xwin, null);

        classDialog.setContentView(view);

        classDialog.show();
    }

    public void showOWinDialog() {

        disableCells();

        Dialog classDialog = new Dialog(Start.this);

        classDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        classDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = getLayoutInflater().inflate(R.layout.owin, null);

        classDialog.setContentView(view);

        classDialog.show();
    }

    public void showDrawDialog() {

        Dialog classDialog = new Dialog(Start.this);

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView; the window is then shown without a
        // title bar and fullscreen.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Cell numbers follow the slot layout in checkGameState, not the id numbering. Swapping
        // these would change which taps form a line.
        cellButton1 = findViewById(R.id.imageButton11);
        cellButton2 = findViewById(R.id.imageButton10);
        cellButton3 = findViewById(R.id.imageButton);
        cellButton4 = findViewById(R.id.imageButton14);
        cellButton5 = findViewById(R.id.imageButton13);
        cellButton6 = findViewById(R.id.imageButton12);
        cellButton7 = findViewById(R.id.imageButton17);
        cellButton8 = findViewById(R.id.imageButton16);
        cellButton9 = findViewById(R.id.imageButton15);
    }
}
