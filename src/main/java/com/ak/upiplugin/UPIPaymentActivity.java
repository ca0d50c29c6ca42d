package com.ak.upiplugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class UPIPaymentActivity extends Activity {

    /**
     * Ties the result in onActivityResult to the launch in onCreate; results with other codes send
     * nothing to Unity but still finish the activity.
     */
    private static final int UPI_PAYMENT_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String amount = getIntent().getStringExtra("amount");
        String adminUpi = getIntent().getStringExtra("admin_upi");
        String name = getIntent().getStringExtra("app_name");
        // The "tn" extra fills both the tn and tr fields of the link.
        String orderId = getIntent().getStringExtra("tn");

        // Format UPI URI
        String upiURI = "upi://pay?pa=" + adminUpi + "&pn=" + name +
                "&am=" + amount + "&mc=5411&cu=INR&tn=" + orderId + "&tr=" + orderId;
        Log.d("GatewayTest", "upiURI: " + upiURI);

        // Launch UPI intent
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(upiURI));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, UPI_PAYMENT_REQUEST_CODE);
        } else {
            Toast.makeText(this, "No application available to handle this request!", Toast.LENGTH_SHORT).show();
            UnityPlayer.UnitySendMessage("GameObjectName", "OnPaymentResult", "null");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == UPI_PAYMENT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // When data is null on RESULT_OK, Unity receives the string "null", the same as on
                // failure.
                String response = data != null ? data.getStringExtra("response") : null;
                Log.d("GatewayTest", "response: " + response);
                // Send the response back to Unity
                UnityPlayer.UnitySendMessage("GameObjectName", "OnPaymentResult", response != null ? response : "null");
            } else {
                Toast.makeText(this, "Payment Not Completed!", Toast.LENGTH_SHORT).show();
                UnityPlayer.UnitySendMessage("GameObjectName", "OnPaymentResult", "null");
            }
        }
        finish(); // Close the activity after the result
    }
}
