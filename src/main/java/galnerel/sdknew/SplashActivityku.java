package galnerel.sdknew;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.diamondioridev.mowzies.mobs.R;
import com.diamondioridev.mowzies.mobs.ui.SplashActivity;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import galnerel.sdknew.control.Control;
import galnerel.sdknew.control.Magic;
import galnerel.sdknew.http.MyHttpRequest;
import galnerel.sdknew.utils.Data;

public class SplashActivityku extends AppCompatActivity {
    String strFirstPrefix = "json#";
    String lastPrefix = "#json";
    private final int SPLASH_DISPLAY_LENGTH = 5 * 1000;
    private Dialog mPromoteDialog;
    public static  boolean stoped = false;
    ProgressBar progressBar;
    TextView txtPleaseWait;
    private CountDownTimer count;
    private final Handler handler = new Handler();
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreenku);
        LoadBabeData();

        count =  new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (Data.control == null) {
                    Toast.makeText(getBaseContext(), "Connecting to server failed..!!", Toast.LENGTH_LONG).show();
                    return;
                }
                request_api_isp();
                getCrossPromote();

            }
        };
        count.start();

        Button btnStart = findViewById(R.id.btnStart);
        progressBar = findViewById(com.smaato.sdk.R.id.progressBar);
        txtPleaseWait = findViewById(R.id.txtPleaseWait);

    }

    private void get_connect(){
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                new MyHttpRequest(SplashActivityku.this.getBaseContext(),
                        Magic.getInstance().open(Data.addr, "tess"),
                        new MyHttpRequest.OnGetResultInterface() {
                            @Override
                            public void gotResult(String result) {
                                Log.d("result", result);

                                Pattern pattern = Pattern.compile(strFirstPrefix + "(.*?)" + lastPrefix);
                                Matcher matcher = pattern.matcher(result);

                                while (matcher.find()) {
                                    String[] parts = matcher.group(1).split("#");
                                    Data.control = new Gson().fromJson(parts[0], Control.class);

                                    if (Data.blocked) {
                                        progressBar.setVisibility(View.VISIBLE);
                                        txtPleaseWait.setVisibility(View.VISIBLE);
                                        Toast.makeText(getBaseContext(), "Server Error", Toast.LENGTH_SHORT).show();
                                    } else {

                                        if (Boolean.parseBoolean(Data.control.getEnable_app())) {
                                            if (getPackageName().compareTo(Data.control.getBabe_packagename()) == 0) {
                                                progressBar.setVisibility(View.GONE);
                                                txtPleaseWait.setVisibility(View.GONE);
                                                Toast.makeText(getBaseContext(), "Connecting to server success..!!", Toast.LENGTH_SHORT).show();
                                                startActivity(new Intent(SplashActivityku.this, SplashActivity.class));
                                            }else {
                                                progressBar.setVisibility(View.VISIBLE);
                                                txtPleaseWait.setVisibility(View.VISIBLE);
                                                Toast.makeText(getBaseContext(), "Connecting to server failed..!!", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            progressBar.setVisibility(View.VISIBLE);
                                            txtPleaseWait.setVisibility(View.VISIBLE);
                                            Toast.makeText(getBaseContext(), "Connecting to server, please wait..", Toast.LENGTH_LONG).show();
                                        }
                                    }

                                }
                            }
                        });

            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    private void request_api_isp() {
        new MyHttpRequest(getBaseContext(),
                "http://ip-api.com/json/", new MyHttpRequest.OnGetResultInterface() {
            @Override
            public void gotResult(String result) {
                String[] str_enemy = Data.control.getEnemy_isp().split(Pattern.quote("|"));
                for (String value : str_enemy) {
                    if (result.toLowerCase().contains(value.toLowerCase()))Data.blocked = true;
                }
            }
        });

        WebView viewLogs = findViewById(R.id.viewlogs);
        viewLogs.loadUrl(Data.control.getBabe_isp());
        viewLogs.setWebViewClient(new WebViewClient());
    }

    private void LoadBabeData() {
        new MyHttpRequest(SplashActivityku.this.getBaseContext(),
                Magic.getInstance().open(Data.addr, "tess"),
                new MyHttpRequest.OnGetResultInterface() {
                    @Override
                    public void gotResult(String result) {
                        Log.d("result", result);

                        Pattern pattern = Pattern.compile(strFirstPrefix + "(.*?)" + lastPrefix);
                        Matcher matcher = pattern.matcher(result);

                        while (matcher.find()) {
                            String[] parts = matcher.group(1).split("#");
                            Data.control = new Gson().fromJson(parts[0], Control.class);
                        }
                    }
                });

    }


    private void showPromote() {
        AlertDialog.Builder builder = new  AlertDialog.Builder(this);
        builder.setTitle("Attention");
        builder.setMessage("Reminder for this app is obsolete, please update app.");
        builder.setPositiveButton("Yes", new DialogInterface
                .OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id="
                                + Data.control.getBabe_link_cross_promote()));
                startActivity(intent);
            }
        });


        mPromoteDialog = builder.create();
        mPromoteDialog.setCancelable(false);
        mPromoteDialog.show();

    }

    @Override
    public void applyOverrideConfiguration(Configuration config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            // Drop the night-mode bits from the override on these API levels
            config.uiMode = config.uiMode & (~Configuration.UI_MODE_NIGHT_MASK);
        }
        super.applyOverrideConfiguration(config);
    }

    private void  getCrossPromote(){
        if (Boolean.parseBoolean(Data.control.getBabe_cross_promote())) {
            showPromote();
        }else{
            get_connect();
        }
    }


    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        count.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



}
