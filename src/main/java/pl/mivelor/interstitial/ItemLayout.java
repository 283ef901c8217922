/*
 * Builds one list row in code as a RelativeLayout: an icon on the left, an arrow image at the
 * right edge, and between them a one-line title above a description of up to five lines. Children
 * are placed by fixed numeric view ids that the layout rules refer to, and callers take the row
 * from the package-visible root field. All paddings are in scaled pixels, so they grow with
 * display density and the user's font scale.
 */
package pl.mivelor.interstitial;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public final class ItemLayout {
	
	RelativeLayout root;
	private ImageView icon, arrowImage;
	private TextView titleView, descriptionView;
	
	public ItemLayout(Context context, Bitmap iconImage, Bitmap arrowImage, String title, String description) {
		root = new RelativeLayout(context);
		// AbsListView params suit a list view parent for this row.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		root.setLayoutParams(layoutParams);
		root.setGravity(Gravity.LEFT);
		root.setPadding((int)(1*context.getResources().getDisplayMetrics().scaledDensity),0,0,0);
		// The ids 99992 to 99998 are anchors for the sibling rules below. They must stay distinct
		// within the row, or RIGHT_OF, LEFT_OF and BELOW would anchor to the wrong view.
		root.setId(99992);
		
		icon = new ImageView(context);
		icon.setId(99997);
		icon.setPadding(0, (int)(11*context.getResources().getDisplayMetrics().scaledDensity), (int)(5*context.getResources().getDisplayMetrics().scaledDensity), (int)(10*context.getResources().getDisplayMetrics().scaledDensity));
		icon.setImageBitmap(iconImage);
		LinearLayout.LayoutParams iconLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconLayout.gravity=Gravity.CENTER_VERTICAL;
		icon.setLayoutParams(iconLayout);
		// The icon gets no RelativeLayout rules, so it sits at the top-left; title and description
		// are placed to its right by its id.
		root.addView(icon);
		
		this.arrowImage = new ImageView(context);
		this.arrowImage.setImageBitmap(arrowImage);
		this.arrowImage.setId(99993);
		this.arrowImage.setPadding(0, 0, (int)(6*context.getResources().getDisplayMetrics().scaledDensity), (int)(4*context.getResources().getDisplayMetrics().scaledDensity));
		RelativeLayout.LayoutParams arrowLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// alignWithParent makes the parent serve as anchor when a rule's anchor view cannot be
		// used.
		arrowLayout.alignWithParent=true;
		arrowLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		arrowLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		this.arrowImage.setLayoutParams(arrowLayout);
		root.addView(this.arrowImage);
		
		titleView = new TextView(context);
		titleView.setPadding(0, (int)(8*context.getResources().getDisplayMetrics().scaledDensity),(int)(1*context.getResources().getDisplayMetrics().scaledDensity) ,0);
		titleView.setTextSize(15);
		titleView.setText(title);
		titleView.setId(99994);
		titleView.setMaxLines(1);
		RelativeLayout.LayoutParams titleLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleLayout.alignWithParent=true;
		// The title is squeezed between icon and arrow, and setMaxLines(1) keeps it to one line.
		titleLayout.addRule(RelativeLayout.RIGHT_OF, 99997);
		titleLayout.addRule(RelativeLayout.LEFT_OF, 99993);
		titleView.setLayoutParams(titleLayout);
		root.addView(titleView);
		
		descriptionView = new TextView(context);
		descriptionView.setId(99998);
		descriptionView.setPadding(0, (int)(6*context.getResources().getDisplayMetrics().scaledDensity),(int)(1*context.getResources().getDisplayMetrics().scaledDensity) ,0);
		descriptionView.setTextSize(10);
		descriptionView.setText(description);
		descriptionView.setMaxLines(5);
		RelativeLayout.LayoutParams descrLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		descrLayout.alignWithParent=true;
		descrLayout.width = LayoutParams.WRAP_CONTENT;
		descrLayout.height = LayoutParams.WRAP_CONTENT;
		descrLayout.addRule(RelativeLayout.RIGHT_OF, 99997);
		descrLayout.addRule(RelativeLayout.LEFT_OF, 99993);
		// Sits below the title, between the same icon and arrow anchors, so both texts share one
		// column.
		descrLayout.addRule(RelativeLayout.BELOW, 99994);
		descriptionView.setLayoutParams(descrLayout);
		root.addView(descriptionView);
	}
	
}
