/*
 * Shows a text field, four colour buttons and four font buttons, all routed to one onClick that
 * maps a button id back to its index in the parallel arrays. The current choice lives in the color
 * and font fields, which start at black and the default face, and is previewed on the field after
 * every click. Done copies the choice to AppUtils before it sets the result and finishes.
 */
package com.evrorex.pongalphotoframes.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.evrorex.pongalphotoframes.R;
import com.evrorex.pongalphotoframes.Utility.AppUtils;

/**
 * Takes the text for a text item and its colour and font. Done hands the colour and font on
 * through AppUtils and the text as the result's "TADA" extra; Back cancels.
 */
public class TextActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * COLOR_BUTTONS and COLORS are parallel, as are FONT_BUTTONS and FONTS: the button at index i
     * picks the value at index i, so each pair must keep the same length and order.
     */
    private static final int[] COLOR_BUTTONS = {R.id.color_black, R.id.color_red, R.id.color_green, R.id.color_blue};
    private static final int[] COLORS = {Color.BLACK, 0xFFD32F2F, 0xFF388E3C, 0xFF1976D2};
    private static final int[] FONT_BUTTONS = {R.id.font_normal, R.id.font_serif, R.id.font_mono, R.id.font_bold};
    private static final Typeface[] FONTS = {Typeface.DEFAULT, Typeface.SERIF, Typeface.MONOSPACE, Typeface.DEFAULT_BOLD};

    EditText textInput;
    int color = COLORS[0];
    Typeface font = FONTS[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        getSupportActionBar().setTitle("Add Text");
        textInput = findViewById(R.id.text_input);
        for (int i = 0; i < COLOR_BUTTONS.length; i++) {
            Button button = findViewById(COLOR_BUTTONS[i]);
            button.setBackgroundColor(COLORS[i]);
            button.setOnClickListener(this);
        }
        for (int i = 0; i < FONT_BUTTONS.length; i++) {
            Button button = findViewById(FONT_BUTTONS[i]);
            button.setTypeface(FONTS[i]);
            button.setOnClickListener(this);
        }
        findViewById(R.id.text_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < COLOR_BUTTONS.length; i++) {
            if (view.getId() == COLOR_BUTTONS[i]) {
                color = COLORS[i];
            }
        }
        for (int i = 0; i < FONT_BUTTONS.length; i++) {
            if (view.getId() == FONT_BUTTONS[i]) {
                font = FONTS[i];
            }
        }
        // The field previews the choice.
        textInput.setTextColor(color);
        textInput.setTypeface(font);
        // AppUtils is written before finish, so whatever handles the result already sees this
        // colour and font; the text goes back even when it is empty.
        if (view.getId() == R.id.text_done) {
            AppUtils.textColor = color;
            AppUtils.textTypeface = font;
            setResult(RESULT_OK, new Intent().putExtra("TADA", textInput.getText().toString()));
            finish();
        }
    }
}
