/*
 * Full-screen activity that downloads a JSON list of promoted apps and shows them in a
 * three-column grid, where a tap opens that app's store page. onCreate stores the screen size in
 * Appdata, wires the yes/no buttons, starts the Volley request and shows a StartApp ad. The
 * response callback showJSON keeps only entries in slot 20 that are not this app and not
 * installed, fills three parallel lists and attaches the adapter. Yes, or a second back press
 * within two seconds, sends message 111 to KeyBoardActivity's handler and finishes when that
 * handler exists; No just finishes.
 */
package com.seltetra.emoji.photokeyboard.keybord.Commonclasses;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.seltetra.emoji.photokeyboard.keybord.KeyBoardActivity;
import com.seltetra.emoji.photokeyboard.keybord.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdScreen extends Activity implements View.OnClickListener {
    CardView card_trending;
    TextView yes, no;

    /**
     * Parallel lists: index i in each describes the same app, so all three are appended together.
     * The adapter counts items by the icon list and reads names and packages by the same position.
     */
    ArrayList<String> AllAppIconUrlsList = new ArrayList<>();
    ArrayList<String> AllAppNamesList = new ArrayList<>();
    ArrayList<String> AllAppPackagesList = new ArrayList<>();

    private String Json_urlForCatogaryNo = "http://www.appserver.example/Adminpanel/CategoryJson.php?category";
    private String Json_urlForCatogaryId = "http://www.appserver.example/Adminpanel/CategoryJson.php?product&id=";
    /**
     * Prefix joined to each entry's image field to form its icon URL.
     */
    private String urlForImage = "http://www.appserver.example/Adminpanel/image/";
    /**
     * Fetched once on create; the response must be a JSON array of objects with url, sloatid, name
     * and image fields.
     */
    private String urlForAdsImage = "http://www.appserver.example/Adminpanel/CategoryJson.php?adz";
    private String urlPlayStoreDefault = "https://play.google.com/store/apps/details?id=";

    /**
     * Column count handed to the GridLayoutManager.
     */
    private int noOfColumns = 3;
    /**
     * Set by the first back press and cleared by a delayed runnable two seconds later; only a
     * press while it is true leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;

    String category = "category";
    String categoryid = "categoryid";
    /**
     * Only entries whose sloatid equals this value are shown.
     */
    int sloatId = 20;
    /**
     * Created when the request is made; onDestroy stops it.
     */
    RequestQueue requestQueue;


    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            finishSplashScreen();
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // The Handler is bound to the main thread's looper, so the flag is reset there after
            // 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Sends message 111 to KeyBoardActivity's static handler, which decides what it means. When
     * that handler is null, nothing is sent and this activity stays open.
     */
    private void finishSplashScreen() {
        if (KeyBoardActivity.handler != null) {
            Message msg = new Message();
            msg.what = 111;
            KeyBoardActivity.handler.sendMessage(msg);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.adscreen);
        // Runs before the grid is built, because item icons and cards are sized from
        // Appdata.screenwidth.
        setScreenSize();
        defineIds();
        // Asynchronous: the grid stays empty until Volley delivers the response on the main
        // thread.
        GetJSONDataForCateNo(urlForAdsImage);
        StartAppAd.showAd(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatcher threads of this screen's request queue.
        requestQueue.stop();
        super.onDestroy();
    }


    /**
     * Issues a GET for the given URL and passes the body to showJSON. A new queue is created on
     * each call, and a failed request is ignored, so the grid stays empty.
     */
    private void GetJSONDataForCateNo(String url) {

        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    /**
     * Returns true when the package manager resolves the given package name; NameNotFoundException
     * means it is not installed and yields false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager packageManager = getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return app_installed;
    }


    /**
     * A malformed response, or an entry that lacks one of the fields, throws JSONException. That
     * exits the loop, prints the trace and skips building the grid, so entries added before the
     * error are not shown.
     */
    private void showJSON(String json) {
        Logger.print("JSON = " + json);
        try {
            JSONArray jsonArray = new JSONArray(json);


            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Logger.print("JSON...i = " + i + " jsonobject  = " + jsonObject.toString());
                // The entry's url field is treated as a package name. For example, an entry with
                // sloatid 20 whose package is not installed is kept, and the same entry is dropped
                // once that package is installed.
                if (!jsonObject.getString("url").equals(this.getPackageName()) && (jsonObject.getInt("sloatid") == sloatId) && (appInstalledOrNot(jsonObject.getString("url")) == false)) {
                    // slot id 20 marks ads

                    AllAppNamesList.add(jsonObject.getString("name"));
                    AllAppIconUrlsList.add(urlForImage + jsonObject.getString("image"));
                    AllAppPackagesList.add(jsonObject.getString("url"));
                }
            }
            GridLayoutManager lLayout = new GridLayoutManager(AdScreen.this, noOfColumns);

            RecyclerView rView = findViewById(R.id.recyler_grid_ads);

            // Tells the RecyclerView that adapter changes do not alter its own size, so it can
            // skip relayout on item updates.
            rView.setHasFixedSize(true);

            rView.setLayoutManager(lLayout);

            // The adapter receives only the icon list, which sets the item count; names and
            // packages are read from the outer lists by position.
            RecyclerViewAdapter rcAdapter = new RecyclerViewAdapter(AdScreen.this, AllAppIconUrlsList);
            rView.setAdapter(rcAdapter);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * yes and no both route to this activity's onClick, which tells them apart by reference.
     */
    private void defineIds() {
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);

        yes.setOnClickListener(this);
        no.setOnClickListener(this);


        card_trending = findViewById(R.id.card_view_ads_item_trending);

    }

    /**
     * Writes the display's pixel width and height into Appdata's static fields.
     */
    private void setScreenSize() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Appdata.screenwidth = displayMetrics.widthPixels;
        Appdata.screenHeight = displayMetrics.heightPixels;

    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {
        ArrayList<String> urls = new ArrayList<>();
        private Context context;

        public RecyclerViewAdapter(Context context, ArrayList<String> urls) {
            this.context = context;
            this.urls = urls;

        }

        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the item root's layout_ attributes are not resolved
            // against the RecyclerView.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item_ads, null);
            return new RecyclerViewHolders(layoutView);
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolders holder, int position) {


            holder.appnames.setText(AllAppNamesList.get(position));

            // Icons are resized to a square one fifth of the screen width; for example, a 1080 px
            // wide screen gives 216 x 216 before center cropping.
            final int x = Appdata.screenwidth / 5;
            final int y = Appdata.screenwidth / 5;

            Logger.print("JSON..URL....seting ....position = " + position + "::...url... = " + AllAppIconUrlsList.get(position));
            // The app icon drawable shows while loading and on error. The spinner is hidden only
            // on success, so it keeps animating after a failed load.
            Picasso.with(context)
                    .load(AllAppIconUrlsList.get(position))
                    .resize(x, y)
                    .centerCrop()
                    .placeholder(R.drawable.appicon)
                    .error(R.drawable.appicon)
                    .into(holder.imageViewAndroid, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }

        @Override
        public int getItemCount() {
            Logger.print("JSON....url lenth = " + urls.size());
            return urls.size();
        }
    }

    /**
     * Each holder starts its spinner, sizes its card from the screen width and opens the store
     * page for its position when tapped.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageViewAndroid;
        TextView appnames;
        final CircularProgressView progress;
        CardView cardgriditemads;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);


            imageViewAndroid = itemView.findViewById(R.id.android_gridview_image_ads);
            appnames = itemView.findViewById(R.id.appname_gridview_ads);
            progress = itemView.findViewById(R.id.progress_view_ads);
            cardgriditemads = itemView.findViewById(R.id.card_view_ads_item);

            progress.startAnimation();

            // The params object is modified in place: width is screenwidth / 3.5 and height is
            // screenwidth / 3.35, truncated to int. At 1080 px that gives 308 x 322.
            FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) cardgriditemads.getLayoutParams();
            fp.width = (int) (Appdata.screenwidth / 3.5);
            fp.height = (int) (Appdata.screenwidth / 3.35);

        }

        @Override
        public void onClick(View view) {

            // The adapter position indexes the package list, which runs parallel to the names and
            // icons.
            int position = getAdapterPosition();
            gotoPlayStore(AllAppPackagesList.get(position));

        }
    }


    /**
     * Yes leaves through finishSplashScreen; No only finishes this activity and sends nothing to
     * KeyBoardActivity.
     */
    @Override
    public void onClick(View v) {
        Logger.print("CLOSE....onclick");
        if (v == yes) {
            Logger.print("CLOSE....yes");
            finishSplashScreen();

        }
        if (v == no) {
            finish();

        }


    }

    /**
     * Tries the market: scheme first so a store app can handle it, and falls back to the web page
     * if no activity resolves that intent. The flags open the page as a new document in its own
     * task, with no history entry.
     */
    private void gotoPlayStore(String Packagename) {
        Uri uri = Uri.parse("market://details?id=" + Packagename);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + Packagename)));

        }
    }

}
