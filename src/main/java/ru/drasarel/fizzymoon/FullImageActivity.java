package ru.drasarel.fizzymoon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

public class FullImageActivity extends Activity {
  
  AlertDialog.Builder ad;  
  Context context;
  ProgressBar pbConnect;
  WebView myWebView;
  Button myButton;
  public Bitmap mBitmap;
  public static int position;
  public LinearLayout linearLayout; 
  
  final int STATUS_NONE = 0;
  final int STATUS_CONNECTING = 1;
  final int STATUS_CONNECTED = 2;
  final int STATUS_NONE2 = 3;
  Handler h;

  
  @Override
  public void onStart(){
      super.onStart();
      EasyTracker.getInstance(this).activityStart(this);
    }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_full_image);  
   
    pbConnect = findViewById(R.id.progressBar1);
    // создаем объект Handler
    h = new Handler() {
      public void handleMessage(Message msg) {
        switch (msg.what) {      
          //получаем картинку  
        case STATUS_CONNECTING:
               pbConnect.setVisibility(View.VISIBLE);
               linearLayout = findViewById(R.id.linearlayout);
               Intent i = getIntent();
               // The extra "id" counts from zero, while asset names count from one: an id of 4
               // loads and saves "i5.jpg".
               position = i.getExtras().getInt("id") + 1;
               //получаем объект WebView
               myWebView = findViewById(R.id.webview);
               WebSettings settings = myWebView.getSettings();
               // форматируем картинку по ширине Web View
               settings.setUseWideViewPort(true);
               // разрешаем зум
               myWebView.setInitialScale(1);  
               myWebView.setBackgroundColor( getResources().getColor(R.color.blakg) );
               myWebView.getSettings().setSupportZoom(true);
               myWebView.getSettings().setBuiltInZoomControls(true);              
            // загружаем картинку из assets через WebView
               myWebView.loadUrl("file:///android_asset/i" +position + ".jpg");           
          break;                   
          // показываем ProgressBar и загружаем сайт
         case STATUS_CONNECTED:
               pbConnect.setVisibility(View.VISIBLE);
               // STATUS_CONNECTED comes only from the dialog's positive button, so myWebView is
               // already set here by the STATUS_CONNECTING branch, which runs on every create.
               myWebView.loadUrl("http://handicraft.example/indejskie-mandaly/mk");
               break;
         case STATUS_NONE2:
              pbConnect.setVisibility(View.GONE);
              // This branch reads myButton and linearLayout, so it relies on both having been set
              // earlier, by but_Click and by the STATUS_CONNECTING branch.
              myButton.setText(R.string.save2);
              linearLayout.setBackgroundResource(R.color.fon);
              break;
         case STATUS_NONE:
             pbConnect.setVisibility(View.GONE);
              break;
        }
      };
    };
      
    // создаем и запускаем новый поток
    Thread t = new Thread(new Runnable() {
      public void run() {
        try {
            //отправляем сообщение на загрузку картинки            
             h.sendEmptyMessage(STATUS_CONNECTING);
             // The progress bar stays visible for a fixed 3 seconds, then STATUS_NONE hides it
             // whether or not the picture has finished loading.
             TimeUnit.SECONDS.sleep(3);
             h.sendEmptyMessage(STATUS_NONE);             
        } catch (InterruptedException e) {
          e.printStackTrace();
        }         
      }
    });
    t.start();
   
    
    
    // title диалога
    String title = "Мишка сохранен в папке sdcard/FizzyMoon";
    // сообщение для диалога
    String message = "Посетите наш сайт, на котором собраны лучшие мастер-классы и советы по плетению Ojo de Dios";
    // текст для кнопки продолжения
    String button1String = "Перейти";
    // текст для кнопки отмены
    String button2String = "В другой раз";
    context = this;
        
    ad = new AlertDialog.Builder(context);  
    ad.setTitle(title);  // заголовок
    ad.setMessage(message); // сообщение
    ad.setPositiveButton(button1String, new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int arg1) {
     myWebView.getSettings().setJavaScriptEnabled(true);
     myButton.setEnabled(false); 
         // создаем и запускаем новый поток
         Thread t = new Thread(new Runnable() {
          public void run() {
          try {
            //отправляем сообщение на загрузку сайта            
             h.sendEmptyMessage(STATUS_CONNECTED);
             // Останавливаем поток на 4 секунды 
             TimeUnit.SECONDS.sleep(4);
             h.sendEmptyMessage(STATUS_NONE2);             
         } catch (InterruptedException e) {
           e.printStackTrace();
          }     
          } 
         });
        t.start();     
      }
     });
     // The negative button only closes the dialog.
     ad.setNegativeButton(button2String, new DialogInterface.OnClickListener() { 
     public void onClick(DialogInterface dialog, int arg1) {            
         }
    }); 
    } 
    
  /**
   * but_Click sets myButton itself on every tap, and the dialog's positive button uses it, so that
   * button works only after one save.
   */
  public void but_Click(View view) {
     myButton = findViewById(R.id.button1);
     //получаем путь к SD
     File sdPath = new File(Environment.getExternalStorageDirectory(), "FizzyMoon");
     
     try {
         //проверяем существует ли папка, если нет создаем
         if (!sdPath.exists() && !sdPath.mkdirs()) 
           {             
            throw new IOException(sdPath.getPath());
           } 
         //полный путь к файлу 
         File outFile = new File(sdPath.getPath() + "/FMoon" + position + ".jpg");
         Uri uri = Uri.fromFile(outFile);
         //чтение из assets
         try (InputStream in = getAssets().open("i" + position + ".jpg");
              OutputStream out = new FileOutputStream(outFile)) {
         byte[] buf = new byte[1024];
         int len;
         // A read result of -1 ends the loop at end of stream; each pass writes only the len bytes
         // actually read.
         while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
         }
         } catch (IOException e) {
            // a partly written file is not kept
            outFile.delete();
            throw e;
         }
         // The dialog is shown only once the copy has finished.
         if(uri!=null) ad.show();    
      } catch (IOException e) {
    	 Toast.makeText(this, "Не удалось сохранить: " + e.getMessage(), Toast.LENGTH_LONG).show();
      };
   }  
  
  @Override
  public void onStop(){
      super.onStop();
      EasyTracker.getInstance(this).activityStop(this);
    }
  
  
  }
