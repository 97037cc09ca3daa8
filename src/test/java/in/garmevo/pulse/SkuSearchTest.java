/*
 * Robolectric tests cover the SKU search screen and the code-value database handler. The first
 * test logs in and waits for 11 codes and 7 headers to be stored. It then opens the search,
 * narrows it by typing, and checks that the tapped code and the caller's position come back as the
 * result. pick() is the shared entry point. The last test feeds a batch containing a null value
 * straight to the handler.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import in.garmevo.pulse.POJO.CodeHeaderValuesBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;
import in.garmevo.pulseapp.SKUSearchActivity;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class SkuSearchTest extends ProductTest {

	/** The SKU search as a caller starts it (inventory: pos and brand "Lenovo"), listing once it shows rows. */
	private Activity pick(String brand, String listed) {
		// The brand extra restricts which codes are listed. Position 2 is what the result intent
		// must echo back.
		Activity search = open(new Intent(context, SKUSearchActivity.class).putExtra("pos", 2).putExtra("brand", brand));
		// The joined item text must equal the expected string exactly, so both order and
		// completeness count.
		waitUntil(() -> items(search, R.id.sku_code_search).equals(listed));
		return search;
	}

	@Test
	public void codesSyncOnTheFirstHomeVisitAndAPickedCodeGoesBackToTheCaller() {
		open(logIn("asha", "asha123"));
		// Empty filters return every stored code, so this waits for the full sync.
		waitUntil(() -> db().getAllCodeSku("", "").size() == 11);
		assertEquals(7, db().getAllCodeSkuHeader().size());
		Activity search = pick("", "AB14-SLV, AC-A515, HP-250G7, LN-IP320, LN-T480, NL-RED, NX1-BLK, NX1-BLU, SKU-A, SKU-B, SKU-C");
		type(search, R.id.inputSearch, "blue");
		waitUntil(() -> items(search, R.id.sku_code_search).equals("NX1-BLU"));
		tapItem(search, R.id.sku_code_search, "NX1-BLU");
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		Intent result = shadowOf(search).getResultIntent();
		assertEquals("2 NX1-BLU", result.getIntExtra("pos", -1) + " " + result.getStringExtra("valueId"));
	}

	@Test
	public void theCallersBrandFiltersFromTheFirstRun() {
		logIn("asha", "asha123");
		pick("Lenovo", "LN-IP320, LN-T480, NX1-BLK, NX1-BLU");
	}

	@Test
	public void aCodeValueBatchWithANullValueStoresNoRowAndReportsNone() {
		FacesDatabaseHandler db = db();
		List<CodeHeaderValuesBean> batch = Arrays.asList(new CodeHeaderValuesBean("SKU-A", "401", "34", "100"), new CodeHeaderValuesBean("SKU-B", "401", "34", null));
		// Both calls report 0, so the valid SKU-A row is rejected along with the null one.
		assertEquals(0, db.insertTestData(batch));
		assertEquals(0, db.updateTestData(batch));
		SQLiteDatabase sql = ((SQLiteOpenHelper) FacesDatabaseHandler.dbHandler).getWritableDatabase();
		// The failed writes must not leave a transaction open on the shared helper's database.
		assertFalse(sql.inTransaction());
		assertEquals(0, DatabaseUtils.queryNumEntries(sql, "code_search_values_table"));
	}
}
