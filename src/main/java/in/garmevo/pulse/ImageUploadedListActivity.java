/*
 * Shows a list of stored image uploads from the local faces database. Each row has a date, a
 * category label, a comment and a small thumbnail, and tapping the thumbnail opens a larger copy
 * in a dialog. onCreate loads the category map and the upload list before it attaches the adapter,
 * and the adapter looks up each row's category in that shared map. Both the thumbnail and the
 * dialog image go through decodeBitmapPath, which subsamples the file with calculateInSampleSize
 * and rotates it to match its EXIF orientation tag.
 */
package in.garmevo.pulse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import in.garmevo.pulse.POJO.SelectOptionActivitybean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ImageUploadedListActivity extends AppCompatActivity {
    FacesDatabaseHandler sandiskDatabaseHandler;
    ListView listId;
    List<SelectOptionActivitybean> imgUploadList;
    /**
     * Maps an integer term id to its label; getView parses each row's select item into an int to
     * use as the key here.
     */
    HashMap<Integer, String> spinnerItems = new HashMap<>();
    Typeface tfNormal;
    Toolbar topToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_upload_report_layout);
        tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        topToolBar = (Toolbar) findViewById(R.id.toolbar);
        topToolBar.setTitle("");
        TextView mTitle = (TextView) topToolBar.findViewById(R.id.toolbar_title);
        mTitle.setText("Reports");
        setSupportActionBar(topToolBar);
        setSupportActionBar(topToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mTitle.setTypeface(tfNormal);
        listId = (ListView) findViewById(R.id.listViewId);
        sandiskDatabaseHandler = new FacesDatabaseHandler(ImageUploadedListActivity.this);
        // Must run before setAdapter, because getView reads spinnerItems for every row it builds.
        spinnerItems = sandiskDatabaseHandler.getAllTaxonomyTermInHashMapByTid("User File Type");
        imgUploadList = sandiskDatabaseHandler.retrievePendingImageUploadData("");
        ImageUploadReportAdapter ad = new ImageUploadReportAdapter(ImageUploadedListActivity.this, imgUploadList);
        listId.setAdapter(ad);
    }

    public class ImageUploadReportAdapter extends ArrayAdapter<SelectOptionActivitybean> {
        Context context;
        List<SelectOptionActivitybean> pList;

        ImageUploadReportAdapter(Context c,

                                 List<SelectOptionActivitybean> activityName) {
            super(c, R.layout.image_upload_report_single_layout, activityName);
            this.context = c;
            this.pList = activityName;
        }

        /**
         * Inflates a fresh row on every call without reusing convertView, and decodes the
         * thumbnail from disk each time. getSelectItem must be an integer string, or parseInt
         * throws NumberFormatException.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) ((Activity) context).getLayoutInflater();
            View row;

            row = inflater.inflate(R.layout.image_upload_report_single_layout, parent, false);
            TextView date = (TextView) row.findViewById(R.id.updateDate);
            TextView fileType = (TextView) row.findViewById(R.id.fileType);
            TextView fileComments = (TextView) row.findViewById(R.id.fileComment);
            ImageView bImage = (ImageView) row.findViewById(R.id.fileImage);
            // stored date is in seconds
            long update = pList.get(position).getDate();
            Calendar calendar = Calendar.getInstance();
            // The stored value is in seconds, so it is scaled to the milliseconds Calendar
            // expects; for example, 86400 becomes 86400000.
            calendar.setTimeInMillis(update * 1000);
            Date d = calendar.getTime();
            String dateValue = new SimpleDateFormat("dd-MMM-yyyy").format(d);
            fileComments.setText(pList.get(position).getComment());
            // The label is set only when the id has an entry in the map; otherwise the layout's
            // own text for fileType stays.
            if (spinnerItems.get(Integer.parseInt(pList.get(position).getSelectItem())) != null) {
                fileType.setText("Category: " + spinnerItems.get(Integer.parseInt(pList.get(position).getSelectItem())));
            }
            date.setText("Date :" + dateValue);
            // The 50x50 target only picks a power-of-two sample size, so the decoded bitmap can be
            // larger. On a null result the ImageView keeps whatever the layout gave it.
            Bitmap b = decodeBitmapPath(pList.get(position).getCapImage(), 50, 50);
            if (b != null) {
                bImage.setImageBitmap(b);
            }
            // position is final, so each listener opens the image path of its own row.
            bImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImage(pList.get(position).getCapImage());
                }
            });
            return (row);
        }
    }

    /**
     * Decodes in two passes. The bounds-only pass fills outWidth and outHeight without allocating
     * pixels, and the sample size is then chosen from them. If the file cannot be decoded, bmp
     * stays null, the getWidth call throws, the exception is caught and the method returns null.
     */
    public static Bitmap decodeBitmapPath(String imgPath, int imageWidth, int imageHeight) {
        Bitmap bmp = null;
        try {
            final BitmapFactory.Options ourOption = new BitmapFactory.Options();
            ourOption.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, ourOption);
            int orientation = ExifInterface.ORIENTATION_NORMAL;
            try {
                ExifInterface exif = new ExifInterface((imgPath));
                String orientString = exif
                        .getAttribute(ExifInterface.TAG_ORIENTATION);
                // A missing tag, or any failure reading EXIF, leaves the orientation as normal,
                // which means no rotation.
                orientation = orientString != null ? Integer
                        .parseInt(orientString)
                        : ExifInterface.ORIENTATION_NORMAL;
            } catch (Exception e) {
                orientation = ExifInterface.ORIENTATION_NORMAL;
            }
            int rotationAngle = 0;
            // Only the 90, 180 and 270 tags map to an angle; every other value, mirrored ones
            // included, gives 0.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                rotationAngle = 90;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                rotationAngle = 180;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                rotationAngle = 270;
            // Must follow the bounds pass, because calculateInSampleSize reads outWidth and
            // outHeight from the same options object.
            ourOption.inSampleSize = calculateInSampleSize(ourOption, imageWidth, imageHeight);
            ourOption.inJustDecodeBounds = false;
            bmp = BitmapFactory.decodeFile(imgPath, ourOption);
            Matrix matrix = new Matrix();

            // Rotates about the bitmap's centre. With filtering on, createBitmap applies the
            // matrix, so width and height swap for 90 and 270.
            matrix.setRotate(rotationAngle, (float) bmp.getWidth() / 2, (float) bmp.getHeight() / 2);

            // After the full decode, outWidth and outHeight describe the sampled bitmap, so the
            // crop covers all of it.
            bmp = Bitmap.createBitmap(bmp, 0, 0, ourOption.outWidth, ourOption.outHeight, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Doubles the sample size while both half-dimensions divided by it still exceed the target.
     * For 4000x3000 against 50x50, the halves are 2000 and 1500; s goes 1, 2, 4, 8, 16, 32, and it
     * stops at 32 because 1500/32 = 46 is not above 50. The image then decodes at about 125x93.
     * Returns 1 when the image already fits.
     */
    public static int calculateInSampleSize(BitmapFactory.Options ourOption, int imageWidth, int imageHeight) {
        int height = ourOption.outHeight;
        int width = ourOption.outWidth;
        int inSampleSize = 1;
        if (height > imageHeight || width > imageWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > imageHeight && (halfWidth / inSampleSize) > imageWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes at a 300x300 target. Any failure is swallowed, so the dialog simply does not appear;
     * a null bitmap gives an empty image view.
     */
    public void showImage(String imageUri) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    ImageUploadedListActivity.this);
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            ImageView imageView = new ImageView(ImageUploadedListActivity.this);
            imageView.setPadding(10, 20, 10, 20);
            imageView.setImageBitmap(decodeBitmapPath(imageUri, 300, 300));
            builder.setView(imageView);
            AlertDialog alert11 = builder.create();
            alert11.show();
        } catch (Exception e) {

        } catch (Throwable e) {

        }
    }

    /**
     * The toolbar's home arrow behaves like the back button; every other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            flag = true;
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }
}
