package net.valviria.AtfalZaman1.view.activities;

import android.content.Intent;

import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.model.Carts;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Cart callback after login. On failure nothing happens and the user stays on sign-in.
 */
class SignInActivity$5
  implements Callback<Carts>
{
	private SignInActivity activity;

	SignInActivity$5(SignInActivity activity) {
		this.activity = activity;
	}

  @Override
  public void failure(RetrofitError error) {}

  @Override
  public void success(Carts carts, Response response)
  {
    // A null result list is stored as a count of "0"; the count is always kept as a string.
    if (carts.getResult() != null) {
      this.activity.getSharedPreferences(CartSharedPreference.shared_pref_NAME, 0).edit().putString(CartSharedPreference.sharedCount, String.valueOf(carts.getResult().size())).apply();
    } else {
      this.activity.getSharedPreferences(CartSharedPreference.shared_pref_NAME, 0).edit().putString(CartSharedPreference.sharedCount, "0").apply();
    }
    // Categories opens only once the count is saved; the sign-in screen is not finished.
    this.activity.startActivity(new Intent(this.activity, CategoriesActivity.class));
  }
}
