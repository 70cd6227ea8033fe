/*
 * A TextView that takes its typeface from an .otf file under assets/fonts, chosen by an integer
 * fontStyle XML attribute, and can also be struck through or underlined. The attribute
 * constructors read the CustomTextView styleable, set the font through setTextFont, then add
 * strike-through if the flag is on. The one-argument constructor reads no attributes, leaving the
 * platform font and no strike-through.
 */
package com.calculator.photovault.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import com.calculator.photovault.Styleables;

import java.util.HashMap;
import java.util.Map;

/**
 * FontFamily name for font files in assets folder.
 *
 * <ul>
 *     <li>sanfranciscodisplay_light.otf - default / 0</li>
 *     <li>sanfranciscodisplay_light.otf - 1</li>
 *     <li>sanfranciscodisplay_medium.otf - 2</li>
 *     <li>sanfranciscodisplay_regular.otf - 3</li>
 *     <li>sanFranciscodisplay_heavy.otf - 4</li>
 * </ul>
 */
public class CustomTextView extends AppCompatTextView {
    private Context context;
    private int fontStyle;
    private String fontFileName;
    private int borderWidth = 1;
    private int cornerRadius = 1;
    private int padding = 1;
    private boolean strikeThrough;
    /**
     * Static, so one map is shared by every instance; only the two-argument constructor creates
     * it, and only while it is still null.
     */
    private static Map<String, Typeface> fontCache;

    public CustomTextView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if(fontCache == null){
            fontCache  = new HashMap<String, Typeface>();
        }
        applyAttributes(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.Styleable.CustomTextView);

        // Styleable indices are 0 font style, 1 corner radius, 2 padding, 3 border width and 4
        // strike-through; missing dimensions keep their 1-pixel defaults and the flag defaults to
        // false.
        fontStyle = typedArray.getInt(0, 0);
        cornerRadius = typedArray.getDimensionPixelSize(1, cornerRadius);
        padding = typedArray.getDimensionPixelSize(2, padding);
        borderWidth = typedArray.getDimensionPixelSize(3, borderWidth);
        strikeThrough = typedArray.getBoolean(4, false);

        //check if we are in edit mode
        if (!this.isInEditMode()) {
            // Skipped in the layout editor preview. Styles 0 and 1 and any unknown value fall to
            // the light font, while 2, 3 and 4 select medium, regular and heavy.
            switch (fontStyle) {

                case 0: {
                    fontFileName = "sanfranciscodisplay_light.otf";
                }
                break;
                case 1: {
                    fontFileName = "sanfranciscodisplay_light.otf";
                }
                break;

                case 2: {
                    fontFileName = "sanfranciscodisplay_medium.otf";
                }
                break;

                case 3: {
                    fontFileName = "sanfranciscodisplay_regular.otf";
                }
                break;

                case 4: {
                    fontFileName = "sanFranciscodisplay_heavy.otf";
                }
                break;

                default: {
                    fontFileName = "sanfranciscodisplay_light.otf";
                }
            }

            setTextFont(fontFileName);

            if (strikeThrough) {
                applyStrikeThrough();
            }
            typedArray.recycle();
        }
    }

    @SuppressWarnings("deprecation")
    private void setTheDrawable(GradientDrawable gDrawable) {
        final int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
            this.setBackground(gDrawable);
        } else {
            this.setBackgroundDrawable(gDrawable);
        }
    }

    public void applyStrikeThrough() {
        // ORs the flag into the current paint flags, so flags that are already set stay on.
        this.setPaintFlags(this.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Replaces the shown text with one span over the whole string, from 0 to text.length(), so for
     * "Open" indices 0 through 3 are underlined.
     */
    public void setEntireTextUnderlined(String text) {
        SpannableString content = new SpannableString(text);
        content.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        this.setText(content);
    }

    /**
     * set textView font
     *
     * @param fontName font file name inside assets/fonts
     */
    public void setTextFont(String fontName) {
        // The name is appended to "fonts/", so it must be a file name inside assets/fonts, not a
        // full path.
        Typeface typeFace = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/" + fontName);
        this.setTypeface(typeFace);
    }
}
