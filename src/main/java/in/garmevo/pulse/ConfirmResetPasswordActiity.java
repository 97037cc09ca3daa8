/*
 * Shows a confirmation screen after a password reset, with the action bar hidden; its OK button
 * opens LoginActivity and closes this screen.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

public class ConfirmResetPasswordActiity extends Activity implements View.OnClickListener
{

	ActionBar actionBar;
	Button okButton;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_reset_password_actiity);
		ViewGroup root = (ViewGroup)findViewById(R.id.container);
		FontUtil.overrideFonts(ConfirmResetPasswordActiity.this,root);
		actionBar = getActionBar();
		actionBar.hide();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);

			okButton = (Button)findViewById(R.id.btnOk);
			// The button uses its own anonymous listener, so the activity's onClick method is not
			// involved in this flow.
			okButton.setOnClickListener( new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					Intent i1 = new Intent(ConfirmResetPasswordActiity.this,LoginActivity.class);
					startActivity(i1);
					// Finishing removes this screen from the back stack, so Back from the login
					// screen does not return here.
					finish();

				}
			});
		

	}
	/**
	 * Has no effect; it exists only because the class implements View.OnClickListener.
	 */
	@Override
	public void onClick(View arg0)
	{
		
		
	}

}
