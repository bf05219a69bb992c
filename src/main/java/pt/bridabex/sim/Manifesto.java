/*
 * Shows a two-tab information screen with a close button that finishes the activity. onCreate
 * prepares the TabHost and then calls setupTab once per tab. setupTab and createTabView both
 * compare the tag with "Manifesto" to choose the tab's content and indicator layouts.
 */
package pt.bridabex.sim;

import android.app.TabActivity;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

public class Manifesto extends TabActivity {
	
	Button bClose;
	TabHost mTabHost;
	
	private void setupTabHost() {
		
		mTabHost = (TabHost)findViewById(android.R.id.tabhost);
		// A TabHost found through findViewById needs setup() before any tab is added.
		mTabHost.setup();
		
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.manifesto);
        
		setupTabHost();
        
        bClose = (Button) findViewById(R.id.btclose);
        bClose.setOnClickListener(clickListener);
        
        mTabHost = (TabHost)findViewById(android.R.id.tabhost);
        // Tabs appear in call order: "O que é?" first, "Manifesto" second.
        setupTab(new TextView(this), "O que é?");
        setupTab(new TextView(this), "Manifesto");
        
	}
	
	private void setupTab(final View view, final String tag) {
	View tabview = createTabView(mTabHost.getContext(), tag);
	
	final View viewmanif = LayoutInflater.from(mTabHost.getContext()).inflate(R.layout.tab_manifesto, null);
	// LinkMovementMethod makes links in this text respond to taps.
	TextView t = (TextView) viewmanif.findViewById(R.id.textView2);
	t.setMovementMethod(LinkMovementMethod.getInstance());
	
	final View viewoquee = LayoutInflater.from(mTabHost.getContext()).inflate(R.layout.tab_oquee, null);
	
	
	TabHost.TabSpec specmanif = mTabHost.newTabSpec(tag)
			.setIndicator(tabview)
			.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) { return viewmanif ;}
	});
	
	TabHost.TabSpec specoquee = mTabHost.newTabSpec(tag)
			.setIndicator(tabview)
			.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) { return viewoquee ;}
	});
	
	// Both contents are inflated on every call, but only one is added: the "Manifesto" tag gets
	// tab_manifesto, and any other tag gets tab_oquee.
	if (tag.equals("Manifesto"))
		mTabHost.addTab(specmanif);
	else
		mTabHost.addTab(specoquee);
	}
	
	private static View createTabView(final Context context, final String text) {
	View view;
	
	// The "Manifesto" text gets the tabs_bg2 indicator, and any other text gets tabs_bg.
	if (text.equals("Manifesto"))
		view = LayoutInflater.from(context).inflate(R.layout.tabs_bg2, null);
	else
		view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
	
	return view;
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v)
		{
				Manifesto.this.finish();
				
				bClose = null;
				mTabHost = null;
		}
	};
}
