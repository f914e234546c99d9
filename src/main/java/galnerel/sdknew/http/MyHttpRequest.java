package galnerel.sdknew.http;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.TextView;

import com.brixzen.request.HttpRequest;
import com.brixzen.request.Param;
import com.brixzen.request.RequesMode;
import com.brixzen.request.RequestListener;
import com.diamondioridev.mowzies.mobs.R;

import java.util.ArrayList;

import galnerel.sdknew.customeview.MyLoadingDialog;

public class MyHttpRequest {
     public interface OnGetResultInterface{
        public void gotResult(String result);
    }

    Context context;
    ArrayList<Param> listParam;
    String result;
    String url;
    String loadingText;

    private AlertDialog alertDialogFailed;
    private AlertDialog.Builder alertDialogBuilderFailed;

    private Dialog dialogLoading;
    private AlertDialog.Builder alertDialogBuilderLoading;
    private TextView txtLoading;

    OnGetResultInterface onGetResult;

    public MyHttpRequest(Context context, ArrayList<Param> listParam, String url, OnGetResultInterface onGetResult){
        this.context = context;
        this.listParam = listParam;
        this.url = url;

        this.onGetResult = onGetResult;
        new MyHttpPost().execute();
    }

    public MyHttpRequest(Context context, ArrayList<Param> listParam, String url, String loadingText, OnGetResultInterface onGetResult){
        this.context = context;
        this.listParam = listParam;
        this.url = url;
        this.loadingText = loadingText;

        this.onGetResult = onGetResult;
        initDialog();
        new MyHttpPost().execute();
    }

    public MyHttpRequest(Context context, String url, String loadingText, OnGetResultInterface onGetResult){
        this.context = context;
        this.url = url;
        this.loadingText = loadingText;

        this.onGetResult = onGetResult;

        initDialog();
        new MyHttpGet().execute();
    }

    public MyHttpRequest(Context context, String url, OnGetResultInterface onGetResult){
        this.context = context;
        this.url = url;

        this.onGetResult = onGetResult;
        new MyHttpGet().execute();
    }

    public void initDialog(){
        alertDialogBuilderLoading = new AlertDialog.Builder(context);
        dialogLoading = alertDialogBuilderLoading.create();
        dialogLoading = new MyLoadingDialog(context, R.layout.dialog_loading);
        txtLoading = dialogLoading.findViewById(R.id.txtLoadingMessage);

        alertDialogBuilderFailed = new AlertDialog.Builder(context);
        alertDialogBuilderFailed.setTitle("Loading data failed")
                .setMessage("Retry")
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        alertDialogFailed.dismiss();
                        new MyHttpPost().execute();
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        alertDialogFailed.cancel();
                    }
                });
        alertDialogFailed = alertDialogBuilderFailed.create();
        alertDialogFailed.setCancelable(false);
    }

    private class MyHttpGet extends AsyncTask<Object, Object, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(dialogLoading != null) {
                txtLoading.setText(loadingText);
                dialogLoading.show();
            }
        }

        @Override
        protected String doInBackground(Object... objects) {
            new HttpRequest(true, url, RequesMode.Get, new RequestListener() {
                @Override
                public void onFinish(Object response) {
                    result = response.toString();
                }

                @Override
                public void onError(String message) {
                    result = null;
                }
            }).execute();

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(dialogLoading != null) {
                dialogLoading.dismiss();
                result = s;
            }
            if (result != null) onGetResult.gotResult(result);
        }
    }

    private class MyHttpPost extends AsyncTask<Object, Object, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(dialogLoading != null) {
                txtLoading.setText(loadingText);
                dialogLoading.show();
            }
        }

        @Override
        protected String doInBackground(Object... objects) {
            HttpRequest httpRequest = new HttpRequest(true, url, RequesMode.Post, new RequestListener() {
                @Override
                public void onFinish(Object response) {
                    result = response.toString();
                }

                @Override
                public void onError(String message) {
                    result = null;
                }
            });

            httpRequest.addParameterListParam(listParam);
            httpRequest.execute();

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(dialogLoading != null) {
                dialogLoading.dismiss();
                result = s;
            }
            if (result != null) onGetResult.gotResult(result);
        }
    }

}
