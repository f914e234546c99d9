package galnerel.sdknew.customeview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.diamondioridev.mowzies.mobs.R;

public class MyLoadingDialog extends Dialog{

    TextView txtLoadingMessage;

    public MyLoadingDialog(Context context, int layoutResId) {
        super(context, android.R.style.Theme_Translucent);
        this.setCanceledOnTouchOutside(false);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(true);
        this.setContentView(layoutResId);
        this.setCanceledOnTouchOutside(true);

        this.txtLoadingMessage = findViewById(R.id.txtLoadingMessage);
    }

    public void setTextLoadingMessage(String message){
        this.txtLoadingMessage.setText(message);
    }
}
