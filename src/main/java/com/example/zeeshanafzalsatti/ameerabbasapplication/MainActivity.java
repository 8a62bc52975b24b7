/*
 * Shows a profile screen whose content area switches between a block of biography text, two
 * contact rows, and web pages loaded into one WebView, driven by a navigation drawer. onCreate
 * finds the shared views, wires the toolbar, the drawer toggle and a progress bar fed by the
 * WebView's chrome client, then opens a video channel page with the text hidden. Each drawer pick
 * first hides the contact rows and the text. Web entries then ask AppStatus whether the device is
 * online before loading a URL, and call dialogBox instead when it is not. The view fields are
 * filled only in onCreate, so onNavigationItemSelected and the dialog's button depend on onCreate
 * having run first.
 */
package com.example.zeeshanafzalsatti.ameerabbasapplication;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Registers itself as the drawer's item listener in onCreate, so every menu pick arrives at
 * onNavigationItemSelected in this same instance.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Reused for every online entry; a pick changes only its URL and its visibility, and it is
     * never replaced.
     */
    private WebView webView;
    /**
     * Biography text, shown by the about entry and by the offline dialog's button, and hidden by
     * every other path.
     */
    private TextView textView;
    /**
     * Contact rows, made visible only by the share entry; every drawer pick hides both of them
     * first.
     */
    RelativeLayout phoneView;
    RelativeLayout emailView;
    private ProgressDialog prDialog;

    /**
     * Order matters here: views must be found before any listener or load touches them, and the
     * chrome client must be set before loadUrl so the first page's progress reaches the bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        phoneView = (RelativeLayout)findViewById(R.id.phoneView);
        emailView = (RelativeLayout)findViewById(R.id.mailView);
        textView = (TextView)findViewById(R.id.textView);
        webView = (WebView)findViewById(R.id.facebook_web_view);
        // Hidden during setup and made visible again just before the first load at the end of this
        // method.
        webView.setVisibility(View.INVISIBLE);
        textView.setTextColor(Color.MAGENTA);
        // The text is filled now even though it is hidden below, so the view already holds content
        // if it is later shown.
        textView.setText("Jamal Qadir is a Pakistani television journalist, who is presently working with News One as an anchor of a hardcore political talk show since March 2016.\n" +
                "\n" +
                "Personal life\n" +
                "\n" +
                "He was born in Faisalabad, Punjab, Pakistan. He belongs to an agriculturist family.\n" +
                "\n" +
                "He has been a national-level and an out-spoken debater in his school and college life. He remained president of debating and literary societies. He won many national debates competitions. He has also been editor of college magazine. He became fond of reading in the age of 8 or 9 years only. In his teenage, he had read all the available literary work of Asia’s great fictionist Sa’adat Hasan Manto. The poetry of Sahir Ludhianvi, Faiz Ahmed Faiz and Habib Jalib had imparted great impression on his thoughts, aptitude and behavior.\n" +
                "\n" +
                "Career\n" +
                "\n" +
                "Throughout his career he has worked with mainstream national news channels or media houses. He started his career with channel 5 of Khabrain group in March  2009. In May 2010, he joined country’s leading news channel Dunya News as a news anchor. In October 2010, he joined another famous news channel Express News in the same capacity. He covered major breaking news stories across the country from Data Darbar bomb blast, OBL Abbottabad operation, Mehran Base attack, Bannu Jail attack, Air-blue plane crash and from disqualification of Prime Minister Yousuf Raza Gilani to dozens of other nationally and internationally known events. After serving Express News for almost two years, in mid 2012, he joined Waqt News, part of one of the country's oldest media house," +
                " Nawa-i-Waqt, as an Anchor of News and Current Affairs. In August 2014, he became part of Dawn News," +
                " country's most prestigious media house.\n" +
                "\n" +
                "Before joining Electronic Media, his maiden profession was banking. He served in nationally acclaimed multinational organization, Bank Alfalah Limited for almost four years. When he opted to change his profession and his banking career ended, he was looking after the whole region from Punjab to Interior Sindh as in-charge of fraud and risk management unit.");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Final so the anonymous chrome client below can capture it and update it during loads.
        final ProgressBar bar = (ProgressBar) findViewById(R.id.progressBar);
        bar.setVisibility(View.INVISIBLE);
        bar.setProgress(0);
        // A maximum of 100 matches the 0 to 100 progress that WebChromeClient reports, so each
        // value maps straight onto the bar.
        bar.setMax(100);
        // The custom drawable replaces the bar's default progress look.
        Drawable draw = getResources().getDrawable(R.drawable.customprogressbar);
        bar.setProgressDrawable(draw);
        WebSettings webSettings = webView.getSettings();
        // The one settings object serves every page this view loads, so JavaScript is enabled for
        // all of the drawer's sites, not just the first one.
        webSettings.setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            // Runs repeatedly during a load; each call shows the bar and sets a loading title, so
            // progress 40 fills 40 of 100. Only a call with exactly 100 restores the app name and
            // hides the bar, so a load that stops short leaves the loading title and bar showing.
            public void onProgressChanged(WebView view, int progress) {
                MainActivity.this.setTitle("Loading...");
                bar.setVisibility(View.VISIBLE);
                bar.setProgress(progress);
                if (progress == 100) {
                    MainActivity.this.setTitle(R.string.app_name);
                    bar.setVisibility(View.INVISIBLE);
                }
            }
        });
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home icon to the drawer; syncState after registering it
        // makes the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The first page loads with no connectivity check, unlike the drawer entries, and the text
        // is hidden so the WebView has the content area to itself.
        textView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl("https://www.youtube.com/channel/UC0000000000000000000000");
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only when the drawer is already closed does the
        // activity's default back handling run.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Hiding all three non-web views up front lets each branch show only what it needs; an id
        // matching no branch leaves all three hidden and the WebView as it was.
        phoneView.setVisibility(View.GONE);
        emailView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        int id = item.getItemId();
        boolean checkInternet;
        if (id == R.id.nav_camera) {
            // Connectivity is checked on each tap, so a connection lost after launch is caught
            // here. When offline, the WebView keeps showing its old page until the dialog's Ok
            // button swaps in the text.
            checkInternet = AppStatus.getInstance(this).isOnline();
            if (checkInternet){
                textView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl("https://www.facebook.com/JamalQadir.Official/");

            }else{
                dialogBox();
            }
        } else if (id == R.id.nav_gallery) {
            // Same check-then-load pattern as the entry above, loading a different profile page.
            checkInternet = AppStatus.getInstance(this).isOnline();
            if (checkInternet){
                textView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl("https://plus.google.com/b/100000000000000000000/100000000000000000000");
            }else{
                dialogBox();
            }
        } else if (id == R.id.nav_slideshow) {
            // Reloads the same channel page that onCreate opens at launch.
            checkInternet = AppStatus.getInstance(this).isOnline();
            if (checkInternet){
                textView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl("https://www.youtube.com/channel/UC0000000000000000000000");
            }else{
                dialogBox();
            }
        } else if (id == R.id.nav_manage) {
            // Online check again, with the visibility calls in the reverse order; the result is
            // the same, WebView shown and text hidden.
            checkInternet = AppStatus.getInstance(this).isOnline();
            if (checkInternet){
                webView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                webView.loadUrl("https://www.instagram.com/jamalqadir.official/");

            }else{
                dialogBox();
            }
        } else if (id == R.id.nav_share) {
            // The contact entry needs no connection: it hides the WebView and shows only the two
            // contact rows.
            webView.setVisibility(View.GONE);
            phoneView.setVisibility(View.VISIBLE);
            emailView.setVisibility(View.VISIBLE);

        } else if (id == R.id.nav_send) {
            // The about entry also works offline: the WebView is removed from layout and the
            // biography replaces whatever the text view held.
            webView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText("Jamal Qadir is a Pakistani television journalist, who is presently working with News One as an " +
                    "anchor of a hardcore political talk show since March 2016.\n" +
                    "\n" +
                    "Personal life\n" +
                    "\n" +
                    "He was born in Faisalabad, Punjab, Pakistan. He belongs to an agriculturist family.\n" +
                    "\n" +
                    "He has been a national-level and an out-spoken debater in his school and college life. He remained president " +
                    "of debating and literary societies. He won many national debates competitions. He has also been editor of college magazine." +
                    " He became fond of reading in the age of 8 or 9 years only. In his teenage, he had read all the available literary work of " +
                    "Asia’s great fictionist Sa’adat Hasan Manto. The poetry of Sahir Ludhianvi, Faiz Ahmed Faiz and Habib Jalib had imparted great impression on his " +
                    "thoughts, aptitude and behavior.\n" +
                    "Career\n" +
                    "\n" +
                    "\n" +
                    "Throughout his career he has worked with mainstream national news channels or media houses. He started his career with channel 5 of " +
                    "Khabrain group in March  2009. In May 2010, he joined country’s leading news channel Dunya News as a news anchor. In October 2010, he joined " +
                    "another famous news channel Express News in the same capacity. He covered major breaking news stories across the country from Data Darbar bomb " +
                    "blast, OBL Abbottabad operation, Mehran Base attack, Bannu Jail attack, Air-blue plane crash and from disqualification of Prime Minister Yousuf" +
                    " Raza Gilani to dozens of other nationally and internationally known events. After serving Express News for almost two years, in mid 2012, he joined" +
                    " Waqt News, part of one of the country's oldest media house, Nawa-i-Waqt, as an Anchor of News and Current Affairs. In August 2014, he became part " +
                    "of Dawn News, country's most prestigious media house.\n" +
                    "\n" +
                    "Before joining Electronic Media, his maiden profession was banking. He served in nationally acclaimed multinational organization, " +
                    "Bank Alfalah Limited for almost four years. When he opted to change his profession and his banking career ended, he was looking " +
                    "after the whole region from Punjab to Interior Sindh as in-charge of fraud and risk management unit.");
        } else if (id == R.id.nav_twitter) {
            // Same online check and load pattern as the other web entries.
            checkInternet = AppStatus.getInstance(this).isOnline();
            if (checkInternet){
                webView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                webView.loadUrl("https://twitter.com/jamalqadir");

            }else{
                dialogBox();
            }

        } else if (id == R.id.nav_dailymotino) {
            // Same pattern; this page is requested over plain http rather than https.
            checkInternet = AppStatus.getInstance(this).isOnline();
            if (checkInternet){
                webView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                webView.loadUrl("http://www.dailymotion.com/jamalqadir-official");

            }else{
                dialogBox();
            }

        } else if (id == R.id.nav_website) {
            // Same check-then-load pattern, for the profile's own website.
            checkInternet = AppStatus.getInstance(this).isOnline();
            if (checkInternet){
                webView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                webView.loadUrl("http://jamalqadir.example/");

            }else{
                dialogBox();
            }

        }

        // The drawer closes after every pick, including offline picks, where the dialog shown by
        // dialogBox stays on top of the content.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as the selected one in the drawer.
        return true;
    }

    @Override
    public void onStart() {
        // Only defers to the default start handling; nothing here depends on the activity becoming
        // visible.
        super.onStart();
    }
    @Override
    public void onStop(){
        // Only defers to the default stop handling; the WebView is left as it is.
        super.onStop();
    }
    /**
     * Builds and shows a modal offline notice. setCancelable(false) stops back presses and outside
     * taps from dismissing it, so the Ok button is the only way out and always switches the screen
     * to the text.
     */
    void dialogBox(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("It look that you have not internet connection. " +
                "Please connect to internet");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Ok",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Ok swaps the content area to the biography and removes the WebView, so the user
                // is not left looking at a stale or unloaded page.
                textView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                textView.setText("Jamal Qadir is a Pakistani television journalist, who is presently working with News One as an anchor of a hardcore political talk show since March 2016.\n" +
                        "\n" +
                        "Personal life\n" +
                        "\n" +
                        "He was born in Faisalabad, Punjab, Pakistan. He belongs to an agriculturist family.\n" +
                        "\n" +
                        "He has been a national-level and an out-spoken debater in his school and college life. He remained president of debating and literary societies. He won many national debates competitions. He has also been editor of college magazine. He became fond of reading in the age of 8 or 9 years only. In his teenage, he had read all the available literary work of Asia’s great fictionist Sa’adat Hasan Manto. The poetry of Sahir Ludhianvi, Faiz Ahmed Faiz and Habib Jalib had imparted great impression on his thoughts, aptitude and behavior.\n" +
                        "\n" +
                        "Career\n" +
                        "\n" +
                        "Throughout his career he has worked with mainstream national news channels or media houses. He started his career with channel 5 of Khabrain group in March  2009. In May 2010, he joined country’s leading news channel Dunya News as a news anchor. In October 2010, he joined another famous news channel Express News in the same capacity. He covered major breaking news stories across the country from Data Darbar bomb blast, OBL Abbottabad operation, Mehran Base attack, Bannu Jail attack, Air-blue plane crash and from disqualification of Prime Minister Yousuf Raza Gilani to dozens of other nationally and internationally known events. After serving Express News for almost two years, in mid 2012, he joined Waqt News, part of one of the country's oldest media house," +
                        " Nawa-i-Waqt, as an Anchor of News and Current Affairs. In August 2014, he became part of Dawn News," +
                        " country's most prestigious media house.\n" +
                        "\n" +
                        "Before joining Electronic Media, his maiden profession was banking. He served in nationally acclaimed multinational organization, Bank Alfalah Limited for almost four years. When he opted to change his profession and his banking career ended, he was looking after the whole region from Punjab to Interior Sindh as in-charge of fraud and risk management unit.");
                // Closes the dialog only after the views have been switched, so the text is
                // already in place when the dialog goes away.
                dialogInterface.cancel();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        // The title is set on the built dialog rather than on the builder; it still takes effect
        // because show has not yet been called.
        alert.setTitle("Internet Connection");

        alert.show();
    }
}
