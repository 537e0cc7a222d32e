package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat activity that every screen of the app stands on.
 */
public class CompatActivity extends AppCompatActivity {
}
