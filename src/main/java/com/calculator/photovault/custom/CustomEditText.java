/*
 * An EditText that loads its typeface from an .otf file under assets/fonts, picked by an integer
 * fontStyle attribute in the XML layout. The attribute constructors read font style, border width,
 * corner radius and padding from the CustomEditText styleable, map the style to a file name and
 * apply it through setTextFont. The one-argument constructor reads no attributes, so the platform
 * font stays until setTextFont is called.
 */
package com.calculator.photovault.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.calculator.photovault.Styleables;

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
public class CustomEditText extends AppCompatEditText {
    /**
     * Kept from the constructor because setTextFont needs it to reach the asset manager.
     */
    private Context context;
    private int fontStyle;
    private String fontFileName;
    private int borderWidth = 1;
    private int cornerRadius = 1;
    private int padding = 1;

    public CustomEditText(Context context) {
        super(context);
        this.context = context;
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyAttributes(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.Styleable.CustomEditText);

        // Styleable indices are 0 font style, 1 corner radius, 2 padding and 3 border width; a
        // missing dimension keeps its 1-pixel field default.
        fontStyle = typedArray.getInt(0, 0);
        borderWidth = typedArray.getDimensionPixelSize(3, borderWidth);
        cornerRadius = typedArray.getDimensionPixelSize(1, cornerRadius);
        padding = typedArray.getDimensionPixelSize(2, padding);

        //check if we are in edit mode
        if (!this.isInEditMode()) {
            // In the layout editor preview no font is loaded. Otherwise styles 0 and 1 and any
            // unknown value, such as 7, use the light font, while 2, 3 and 4 pick medium, regular
            // and heavy.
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

    /**
     * set the edit text font
     *
     * @param fontName font file name inside assets/fonts
     */
    public void setTextFont(String fontName) {
        // The name is relative to assets/fonts, so "sanfranciscodisplay_medium.otf" loads
        // assets/fonts/sanfranciscodisplay_medium.otf.
        Typeface typeFace = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/" + fontName);
        this.setTypeface(typeFace);
    }
}
