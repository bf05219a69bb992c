package pt.bridabex.sim;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class StickerList extends Activity{
	private RelativeLayout list;
	private int prevOddY = 0;
	private int prevOddH = 0;
	private int prevEvenY = 0;
	private int prevEvenH = 0;
	
	OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_CALL);
			((SimApp)getApplication()).addSticker((Integer) v.getTag());
			unbindDrawables();
			list = null;
			StickerList.this.setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.stickerlist);
		list = (RelativeLayout)findViewById(R.id.stickerList);
		loadStickers(list);
	}
	
	private void loadStickers(RelativeLayout list) {
		ArrayList<Integer> ids = ((SimApp)getApplication()).getmAvailableStickers();
		Resources res = getResources();
		int ypos = 0;
		for (int i = 0; i < ids.size(); i++) {
			Button b = new Button(this);
			b.setBackgroundResource(ids.get(i));
			b.setTag(ids.get(i));

			Drawable d = res.getDrawable(ids.get(i));
			Point size = getButtonSize(d.getIntrinsicWidth(), d.getIntrinsicHeight(), res);
			// This must run before the prevEven/prevOdd fields are updated below, because it reads
			// the previous button of the same column.
			Point margins = getButtonMargins(size.x, size.y, res, ypos, i);
			// ypos carries from one button to the next but is read only for the first two. With a
			// first icon 70 high at ypos 0, y = 20 and ypos becomes round(20 + 28) = 48, so the
			// right column starts lower.
			ypos = Math.round(margins.y + (size.y / 2.5f));
			/* NOTE: This is done to avoid collisions between columns, as the
			 * buttons have variable sizes, we need to get the previous buttons
			 * on each column, and avoid them when adding a new one.
			 */
			if(i % 2 == 0) {
				prevEvenY = margins.y;
				prevEvenH = size.y;
			}
			else {
				prevOddY = margins.y;
				prevOddH = size.y;
			}
			RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(size.x, size.y);
			l.setMargins(margins.x, margins.y, 0, 0);
			b.setLayoutParams(l);
			b.setOnClickListener(clickListener);
			list.addView(b);
		}
	}
	
	private void unbindDrawables() {
		// Iterate backwards so removing a child doesn't skip the next one
		for(int i = list.getChildCount() - 1; i >= 0; i--) {
			list.getChildAt(i).setOnClickListener(null);
			list.removeViewAt(i);
		}
	}
	private Point getButtonMargins(int intrinsicWidth, int intrinsicHeight, Resources res, int ypos, int idx) {
		DisplayMetrics d = res.getDisplayMetrics();
		int displayWidth;
		
		/* First, let's get the width of the display. When in landscape mode,
		 * the displayWidth won't be the width of the screen, so we need to
		 * change it.
		 */
		if (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// In landscape the longer side is the width.
			displayWidth = Math.max(d.widthPixels,d.heightPixels);
		} else {
			displayWidth = Math.min(d.widthPixels,d.heightPixels);
		}
		
		/* Buttons in the same column are placed 5 units below the previous
		 * one; the first row is placed relative to ypos.
		 */
		int x;
		int y;
		int f;
		// We need this to know if the button should be on the left or the right
		// column.
		if(idx % 2 == 0) {
				f = 0;
		}
		else {
				f = displayWidth / 2;
		}

		if(idx % 2 != 0)
				y = prevOddY + prevOddH + 5;
		else
				y = prevEvenY + prevEvenH + 5;
		// Indices 0 and 1 open each column, so any previous column values are ignored.
		if(idx <= 1)
			y = Math.round(ypos + (intrinsicHeight / 3.5f));
		// For the x axis, we divide the width in half, to know the middle of
		// the screen, then we divide it again so we get two columns that have
		// the same width (half the screen). Finally we remove half of the icon
		// width plus 10 units so it's inside the column and doesn't touch its
		// borders.
		x = (displayWidth / 4) + f - (intrinsicWidth / 2) - 10;

		return new Point(x, y);
	}
	
	private Point getButtonSize(int intrinsicWidth, int intrinsicHeight, Resources res) {
		DisplayMetrics d = res.getDisplayMetrics();
		int displayWidth;
		if (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			displayWidth = Math.max(d.widthPixels,d.heightPixels);
		} else {
			displayWidth = Math.min(d.widthPixels,d.heightPixels);
		}
		
		int displayHeight;
		if (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			displayHeight = Math.min(d.widthPixels,d.heightPixels);
		} else {
			displayHeight = Math.max(d.widthPixels,d.heightPixels);
		}
		
		/*
		 * Icons that don't fit in half the screen (minus 5 units) are scaled
		 * down to fit, and then shrunk by 10 units on each axis.
		 */
		Point point;
		//If the drawable width is smaller than half the screen, we don't have
		// to scale it
		if(intrinsicWidth < ((displayWidth - 5) / 2)) {
			point = new Point(intrinsicWidth, intrinsicHeight);
		} else {
			// The integer division comes before the float one. For a 480x800 portrait screen and a
			// 300x200 icon, the scale is 237/300 = 0.79, giving 227x148 after the 10-unit cut.
			float sc = Math.min((displayWidth - 5) / 2, displayHeight - 5) / (float) Math.max(intrinsicWidth, intrinsicHeight);
			int x = Math.round(intrinsicWidth * sc);
			x = x  - 10;
			int y = Math.round(intrinsicHeight * sc);
			y = y - 10;
			point = new Point(x, y);
		}
		return point;
	}
}
