/*
 * Builds a full-width horizontal button row in code: a top-to-bottom two-color gradient
 * background, a label that takes the spare width, and an icon at the right end. The constructor
 * does all the work, and callers reach the result through the package-visible root and icon
 * fields; root carries AbsListView layout params, which suit a list view parent.
 */
package pl.mivelor.interstitial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Widok przycisku
 * Korzysta z kolorów tła i ikony.
 * {@link ButtonLayout#root}
 */
@SuppressWarnings("deprecation")
public final class ButtonLayout {
	
	/**
	 * Gray defaults, but the constructor overwrites both entries before the drawable is built.
	 */
	private int[] gradientColors = new int[]{0xffa7a7a7,0xffe9e9e9};
	LinearLayout root;
	ImageView icon;
	
	public ButtonLayout(Context context, String text, Bitmap icon, int color1, int color2) {
		this.gradientColors[0] = color1;
		this.gradientColors[1] = color2;
		GradientDrawable drawable = new GradientDrawable(Orientation.TOP_BOTTOM, this.gradientColors);
		root = new LinearLayout(context);
		root.setBackgroundDrawable(drawable);
		root.setGravity(Gravity.LEFT);
		root.setOrientation(LinearLayout.HORIZONTAL);
		// Left padding of 5 scaled pixels; scaledDensity includes the user's font scale, so at
		// density 2 and font scale 1.0 this gives 10 px.
		root.setPadding((int)(5*context.getApplicationContext().getResources().getDisplayMetrics().scaledDensity),0,0,0);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		root.setLayoutParams(layoutParams);
		
		TextView textView = new TextView(context);
		textView.setTextSize(18);
		textView.setTextColor(Color.BLACK);
		textView.setText(text);
		textView.setGravity(Gravity.LEFT);
		LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the label take all the width the icon leaves, which pushes the icon to the
		// right edge.
		textLayout.weight=1;
		textLayout.gravity=Gravity.LEFT|Gravity.CENTER_VERTICAL;
		textView.setLayoutParams(textLayout);
		root.addView(textView);
		
		this.icon = new ImageView(context);
		this.icon.setImageBitmap(icon);
		// 2 scaled pixels on top, right and bottom, none on the left, so the icon sits right
		// against the label.
		this.icon.setPadding(0, (int)(2*context.getApplicationContext().getResources().getDisplayMetrics().scaledDensity),
				(int)(2*context.getApplicationContext().getResources().getDisplayMetrics().scaledDensity),
				(int)(2*context.getApplicationContext().getResources().getDisplayMetrics().scaledDensity));
		LinearLayout.LayoutParams iconLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconLayout.gravity=Gravity.RIGHT|Gravity.CENTER_VERTICAL;
		this.icon.setLayoutParams(iconLayout);
		root.addView(this.icon);
	}
}
