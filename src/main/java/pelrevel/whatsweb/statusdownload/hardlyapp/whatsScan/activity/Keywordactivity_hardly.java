/*
 * Empty activity that declares no layout, fields or behavior of its own.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.activity;

import androidx.appcompat.app.AppCompatActivity;

public class Keywordactivity_hardly extends AppCompatActivity {}
