package com.talletix.tictactoesimple;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher: one button opens the two-player board, the other the board against the computer.
 */
public class MainActivity extends AppCompatActivity {

    public void a1(View view) {
        MainActivity.this.startActivity(new Intent(MainActivity.this,
                Start.class));
    }

    public void a2(View view) {
        MainActivity.this.startActivity(new Intent(MainActivity.this,
                Auto.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
