/*
 * Shows a list of PDF chapters fetched by POST from a server, filtered by a category chosen in an
 * action-bar spinner, and downloads a chosen chapter into app-private storage before offering to
 * open it. init reads the category arrays, sets up the downloader, passes the list and download
 * base addresses through MyApplication.decrypt, builds the Volley queue and starts the first
 * fetch. Each reply is parsed by setResponse into chapList, which backs a new ChapListAdapter. Row
 * clicks come back through onClickDownPDF or onClickViewPDF with an index into that list. One
 * loading dialog is shared by fetches and downloads: shown when either starts, dismissed on reply,
 * error or completion, with download progress written into its message.
 */
package com.bralavel.haryanapradeshgk;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bralavel.haryanapradeshgk.adapter.ChapListAdapter;
import com.bralavel.haryanapradeshgk.adapter.CustomAdapter;
import com.bralavel.haryanapradeshgk.helper.GlobalMonitor;
import com.bralavel.haryanapradeshgk.helper.ItemClickListenerDownload;
import com.bralavel.haryanapradeshgk.helper.Prefs;
import com.bralavel.haryanapradeshgk.modal.ChapterModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the row-click callback for ChapListAdapter and as the selection listener for the
 * category spinner, so both list clicks and category changes route back into this activity.
 */
public class ListChapterActivity extends AppCompatActivity implements ItemClickListenerDownload, AdapterView.OnItemSelectedListener {
    ActionBar actionBar;
    Context appContext;

    //region download file
    boolean hasPermission;
    /**
     * Request codes for permission prompts; none of the shown code issues such a request.
     */
    private static final int REQUEST_WRITE_STORAGE = 112;
    private static final int REQUEST_WRITE_Download = 113;
    String filePath;
    String bID;
    /**
     * Rows in the order the server returned them; adapter positions passed to the click callbacks
     * index directly into this list.
     */
    ArrayList<ChapterModel> chapList;
    ChapListAdapter chapListAdapter;
    RecyclerView recyclerView;
    Prefs prefs;

    /**
     * Position of the row last clicked for download, set in onClickDownPDF.
     */
    int pos;
    String sendID;
    RequestQueue requestQueue;
    Spinner spinner;

    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    private FileDownloadListener downloadListener;
    FileDownloadQueueSet queueSet;
    String downloadMy;
    String downloadU1 = "bGHabLUKj9Ym2GngqgKZ+/4NnE8MX6s9i/U0FWyz7KqXpaVK2LHib/bfYJAqXhXYzNL673WR8ETQg0SP/05Q4g==",
            downloadU2 = "sKp2oljzYrDIQx7NCyKo/BE3bAnUo/0hmQ8VkU14DM2F+IOFz0sTcqiK9lUmK3VsLPKbbavemkMSLwZ4UjXkeQ==",
            downloadU3 = "sKp2oljzYrDIQx7NCyKo/BE3bAnUo/0hmQ8VkU14DM01hN53JGwCHRn6r2UKAD+8I6aCLB0qKP00ettXWWnzmA==";
    HurlStack stack;
    //endregion

    //category
    String[] arrCategory;
    /**
     * Category ids matching arrCategory by position; onItemSelected reads catArry[chapPos], so
     * both resource arrays must have the same length and order.
     */
    int[] catArry;
    CustomAdapter customAdapter;
    //chapter list urls
 String subjectUrl = "z_MqZ09m2qIlDeZxEYBDJMHI6_Kae0grnJ1tmFZ-KS8CWO0Isrl1q0xleA2nQB0SkX03n_ZnpFumxP7ROKy82A==",
            subjectUrl1 = "c2l3Vth4ZlTyf8Lj7n2IvXQ8mtdd3OcEPO4PgcQzQqiwd8iTdYUUfKIgdyLLgmtm",
            subjectUrl2 = "c2l3Vth4ZlTyf8Lj7n2IvbAoW0uWqAdVnXwuXdSVBZNMZp/KnoC8QvH0fAyBi1ISVOOwGl4FakcTyMKl5jHcng==";


    /**
     * Shared progress dialog, cancelable by the user, reused for list fetches and file downloads.
     */
    AlertDialog spotsDialog;
    /**
     * Sent as the catid form field; stays 0 until the spinner reports a selection.
     */
    int catType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listchapteractivity);
        // Everything, including the first network fetch, happens here, so the list loads once per
        // activity creation.
        init();
    }

    void init() {
        arrCategory = getResources().getStringArray(R.array.que_categories);
        catArry = getResources().getIntArray(R.array.que_cat);
        // Must run before any download task is created, because it sets the downloader's default
        // save root and global monitor.
        initDownloadMana();
        prefs = new Prefs(this);
        try {//decrypt encrypted urls for list and downloading
            // If decrypt throws, the exception is only logged and subjectUrl keeps its unconverted
            // value, so the later POST goes to that string as is.
            downloadMy = MyApplication.decrypt("ziKjebiH5SnKQtophR2kMX9T0oqgKNL3nT0dVhX8tRfmu2O412lgoS9L-pmZ3rensz1Skbvr3My5L_D89JHrEw==");
            subjectUrl = MyApplication.decrypt(subjectUrl);
        } catch (Exception err) {
            err.printStackTrace();
        }
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Haryana PDF Notes");

        filePath = Environment.getExternalStorageDirectory() + File.separator + "CurrentAffairGK";
        // Checked once at startup; a permission granted later is not reflected in this flag.
        hasPermission = (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

        appContext = this;
        chapList = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerChapter);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        spotsDialog = new SpotsDialog.Builder()
                .setContext(this)
                .setCancelable(true)
                .build();
        spotsDialog.setMessage("loading");

        // Volley uses a HurlStack built on a TLS socket factory from createSslSocketFactory
        // instead of the default stack.
        stack = new HurlStack(null, createSslSocketFactory());
        requestQueue = Volley.newRequestQueue(this, stack);
        startTaskGetMy();

    }



    /*Region Function Get Chapter list*/
    public void startTaskGetMy() {

        // Guarding with isShowing avoids calling show on a dialog that is already visible when a
        // fetch starts during another fetch or a download.
        if (!spotsDialog.isShowing()) {
            spotsDialog.show();
        }
        // The URL is trimmed so stray whitespace around the converted address does not break the
        // request.
        StringRequest request = new StringRequest(Request.Method.POST, subjectUrl.trim(),
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        try {
                            // The dialog is dismissed before parsing, so it closes even if
                            // setResponse fails.
                            if (spotsDialog.isShowing()) {
                                spotsDialog.dismiss();
                            }

                            setResponse(response);

                        } catch (Exception e) {
                            if (spotsDialog.isShowing()) {
                                spotsDialog.dismiss();
                            }
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Any Volley failure, including timeout after the retry policy is exhausted, is
                // reported as a connectivity problem.
                spotsDialog.dismiss();
                Toast.makeText(ListChapterActivity.this, "Turn on internet", Toast.LENGTH_LONG).show();

            }
        }) {

            // Form body sent with the POST: two fixed table names plus the current catType as a
            // string, for example catid=0 before any category is chosen.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("table", "haryanapdf");
                map.put("catid", catType + "");
                map.put("tablemain", "haryanapdfmain");
                return map;
            }

        };
        // Each attempt waits up to 15000 ms, with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagging with the activity lets onItemSelected cancel this request through
        // cancelAll(this).
        request.setTag(this);
        requestQueue.add(request);

    }

    /**
     * Expects a reply like {"status":"true","data":{"PDF":[{"id":…,"title":…,"pdflink":…}]}}. Any
     * other status, compared without case, leaves the list unchanged. A missing key throws and is
     * caught after the earlier rows are already in chapList, but the adapter is not attached,
     * because that happens only after the loop.
     */
    void setResponse(String resp) {
        try {
            JSONObject jsonObject = new JSONObject(resp);
            String status = jsonObject.getString("status");
            if (status.equalsIgnoreCase("true")) {

                JSONObject obj = jsonObject.getJSONObject("data");
                JSONArray array = obj.getJSONArray("PDF");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject objPDF = array.getJSONObject(i);
                    String id = objPDF.getString("id");
                    String title = objPDF.getString("title");
                    String PDFFile = objPDF.getString("pdflink");

                    ChapterModel model = new ChapterModel();
                    model.setChapId(id);
                    model.setChapName(title);
                    model.setChapPDF(PDFFile);
                    chapList.add(model);

                }
                // A fresh adapter is built on every successful reply rather than notifying the old
                // one.
                chapListAdapter=new ChapListAdapter(chapList,this,this);
                recyclerView.setAdapter(chapListAdapter);


            }

        } catch (Exception err) {
            err.printStackTrace();
        }


    }


    /**
     * Returns null when TLS is unavailable or initialization fails, since both catch blocks fall
     * through to return the unset factory.
     */
    private static SSLSocketFactory createSslSocketFactory() {

        SSLSocketFactory factory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // default trust managers verify the server certificate
            sslContext.init(null, null, new SecureRandom());
            factory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (KeyManagementException e) {
        }
        return factory;

    }

    /*endregion Function Get Chapter list*/

    //region download file
    void initDownloadMana() {
        downloadListener = createLis();
        // Sets a process-wide monitor for the downloader library, affecting every download task,
        // not only those started here.
        FileDownloadMonitor.setGlobalMonitor(GlobalMonitor.getImpl());
        FileDownloadUtils.setDefaultSaveRootPath(getFilesDir() + "/HaryanaGK/");
        // Queue set bound to the shared listener from createLis, whose only action is pausing a
        // task on error.
        queueSet = new FileDownloadQueueSet(downloadListener);
    }

    private FileDownloadListener createLis() {
        return new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                task.pause();
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        };
    }


    /* on Click listener PDF file   */
    @Override
    public void onClickDownPDF(String PDFFile, int postion) {
        // The dialog stays open for the whole download; the task listener updates its text and
        // dismisses it on error or completion.
        spotsDialog.show();

        pos=postion;

        File file = new File(getFilesDir() + "/HaryanaGK/");
        if (!file.mkdirs()) {
            file.mkdirs();
        }

        // The chapter id becomes the file name, so the file is saved as <id>.pdf under
        // filesDir/HaryanaGK and downloaded from downloadMy followed by <id>.pdf.
        String fName = chapList.get(postion).getChapId();

        String fullFilePath = chapList.get(postion).getChapPDF();

        // The final argument is the group string; the task takes the path to save to, the download
        // address and the file name used to locate the finished file.
        BaseDownloadTask task = createDownloadTask(getFilesDir() + "/HaryanaGK/" + fName + ".pdf", downloadMy + fName + ".pdf"
                , fName + ".pdf", fName + ".pdf", "2");
        task.start();
    }



      /* show open pdf files option*/
    void showAlertDialog(final String filePath) {

        // Shown after a download completes; choosing yes builds a content URI for the saved file
        // and hands it to a PDF viewer.
        new AlertDialog.Builder(this)
                .setTitle("  Open")
                .setIcon(R.mipmap.ic_open)
                .setMessage("View Downloaded PDF file ?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        File mFilePath = new File(filePath);

                        // Get URI of file: a content URI on every version, since the file is in
                        // private storage that a viewer can't open by path
                        Uri uri = FileProvider.getUriForFile(ListChapterActivity.this,
                                "com.bralavel.haryanapradeshgk.provider", mFilePath);

                        // Open file with user selected app
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // With FLAG_ACTIVITY_CLEAR_TOP, an existing instance of the target
                        // activity on the stack can be reused instead of stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        // Grants are made to each activity the intent resolves to at this point,
                        // before data and type are set.
                        grantAllPermision(uri, intent);

                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "application/pdf");
                        try {
                            // ActivityNotFoundException means no installed app handles
                            // application/pdf; other failures are only logged.
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(ListChapterActivity.this, "No App found to open PDF file", Toast.LENGTH_LONG).show();
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                }).show();

    }


    /**
     * Gives each matching package read and write access to the URI explicitly, in addition to the
     * read flag set on the intent.
     */
    void grantAllPermision(Uri uri, Intent intent) {
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    /* On Create Action Menu region spinner*/
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actioncategory, menu);
        MenuItem item = menu.findItem(R.id.spinner);
        // The spinner lives inside the action bar menu item, so it exists only after the menu is
        // inflated, not during init.
        spinner = (Spinner) MenuItemCompat.getActionView(item);

        customAdapter = new CustomAdapter(this, arrCategory);
        spinner.setAdapter(customAdapter);
        // Attaching the listener lets Android report the initial selection too, which triggers a
        // fetch right after the menu is built.
        spinner.setOnItemSelectedListener(this);


        return super.onCreateOptionsMenu(menu);
    }

    /*onOptionItemSelected*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up button enabled in init simply closes this activity.
        if (id == android.R.id.home) {

            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /* create Download task */
    private BaseDownloadTask createDownloadTask(final String pathToSaveFile, final String uri, final String fileName, final String title, final String group) {
        // Progress callbacks are limited to 300 per download and speed is resampled at 400 ms
        // intervals; the task's own listener replaces the shared one from createLis.
        return FileDownloader.getImpl().create(uri)
                .setPath(pathToSaveFile, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setTag(1)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        // Multiplying by 100L keeps the product in long, so large files do not
                        // overflow int: 256000 of 1024000 bytes gives 25600000 / 1024000 = 25.
                        int percent = (int) (soFarBytes * 100L / totalBytes);
                        String lenghtSize = getStringSizeLengthFile(soFarBytes);
                        String totalSize = getStringSizeLengthFile(totalBytes);
                        spotsDialog.setMessage(percent + "% Download" + "\n\n" + lenghtSize + " - " + totalSize + "\n\nSpeed - " + task.getSpeed() + "KB/sec");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);

                        spotsDialog.dismiss();
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                        // Resets the dialog text when the connection opens, before the first
                        // progress report.
                        spotsDialog.setMessage("0% Download");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);

                        spotsDialog.dismiss();
                        // Get Absolute path of file
                        File file = new File(getFilesDir() + "/HaryanaGK/" + fileName);
                        String filePath = file.getAbsolutePath();

                        showAlertDialog(filePath);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);

                    }
                });
    }

    /**
     * Chooses the largest unit the value stays below, with two decimals: 512 bytes gives 0.50 Kb
     * and 1572864 bytes gives 1.50 Mb. Values of 1024^4 bytes or more return an empty string.
     */
    public String getStringSizeLengthFile(long length) {

        DecimalFormat df = new DecimalFormat("0.00");

        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;


        if (length < sizeMb)
            return df.format(length / sizeKb) + " Kb";
        else if (length < sizeGb)
            return df.format(length / sizeMb) + " Mb";
        else if (length < sizeTerra)
            return df.format(length / sizeGb) + " Gb";

        return "";
    }


    /*  Category selection  */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int chapPos, long id) {

        // The dialog is shown before the old list is cleared, so the user sees loading instead of
        // an empty list.
        if (!spotsDialog.isShowing()) {
            spotsDialog.show();
        }
        // setResponse appends to chapList, so the list is emptied and a fetch still in flight (such
        // as the first one from init) is cancelled before the fetch for the newly chosen category.
        requestQueue.cancelAll(this);
        chapList.clear();
        // chapPos indexes catArry, mapping the shown label to the server's category id.
        catType = catArry[chapPos];

        startTaskGetMy();

    }

    /**
     * Uses the pdflink stored in chapList at the row position rather than the PDFFile argument,
     * letting an external app open the remote address.
     */
    public void onClickViewPDF(String PDFFile, int postion)
    {
        // Opens the row's PDF address in a viewer app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(chapList.get(postion).getChapPDF()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ListChapterActivity.this, "No App found to open PDF file", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * No action is needed; the last category's list stays on screen.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }








    //endregion
}
