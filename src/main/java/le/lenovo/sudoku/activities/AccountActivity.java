/*
 * Shows the account screen, where the player signs in through Google, Facebook or a Twitter button
 * onto Firebase Authentication, and switches between a signed-in and a signed-out panel. onCreate
 * looks up the views, builds the Google API client and the Facebook callback manager, registers an
 * auth state listener, then calls updateAccountUi, which reads the currentUser field to choose
 * which panel and which buttons to show. Sign-in results reach onActivityResult, become a Firebase
 * credential and go to signInWithCredential, which links to or signs in a user. onCloudResponse
 * handles a server reply that stores a gold value and may show a reward dialog. The auth listener
 * is added in onCreate and removed again in onDestroy.
 */
package le.lenovo.sudoku.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.UserInfo;

import java.util.ArrayList;
import java.util.Objects;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.helpers.MyPreferences;

import org.json.JSONObject;

import unnamed.AppHelpers;
import unnamed.AppServices;
import unnamed.CloudCallback;
import unnamed.ConfigHolder;
import unnamed.InsetsListener;
import unnamed.TaskCompleteHandler;
import unnamed.DialogClickListener;
import unnamed.AccountDialogListener;
import unnamed.SimpleClickListener;
import unnamed.FacebookSignInCallback;
import unnamed.AccountClickListener;
import unnamed.AuthListener;
import unnamed.HostContext;
import le.lenovo.sudoku.currency.GoldManager;
import unnamed.Options;
import unnamed.CloudResponse;
import unnamed.AccountTaskListener;

/**
 * Two listener roles are implemented here: connection failures from the Google API client arrive
 * in onConnectionFailed, and cloud replies arrive in onCloudResponse.
 */
public class AccountActivity extends HostContext
        implements GoogleApiClient.OnConnectionFailedListener, CloudCallback {

    public ImageView avatarImage;
    public TextView emailText;
    public TextView nameText;
    public ImageView googleIcon;
    public ImageView facebookIcon;
    public ImageView twitterIcon;
    public TextView statusLabel;
    public TextView statusText;
    public Button signOutButton;
    public MenuItem signOutMenuItem;
    public ConstraintLayout signedInPanel;
    public ConstraintLayout signedOutPanel;
    /**
     * GoldManager singleton, taken in onCreate; it grants the 50-gold sign-in reward and
     * republishes the balance after a cloud update.
     */
    public GoldManager inviteRewards;
    /**
     * One-shot flag raised in onCreate and cleared by the signed-in branch of updateAccountUi
     * before it grants the reward, so each raise pays out at most once.
     */
    public boolean showInviteReward = false;

    /**
     * onActivityResult parses results that carry this request code as Google sign-in results.
     */
    private static final int RC_SIGN_IN = 9005;

    public FirebaseAuth firebaseAuth;
    public FirebaseUser currentUser;
    /**
     * Rebuilt on every updateAccountUi call. Once the linked providers are removed, it holds only
     * the providers that are not yet linked to the user.
     */
    public ArrayList providerIds;
    public LoginButton facebookLoginButton;
    public CallbackManager callbackManager;
    public Button twitterButton;
    /**
     * Taken from AppServices in onCreate; a successful Google sign-in writes the account id into
     * its googleId field.
     */
    public ConfigHolder userSession;
    public SignInButton googleSignInButton;
    public GoogleApiClient googleApiClient;
    public SignInClient signInClient;
    public MyPreferences preferences;
    /**
     * The same instance is kept so onDestroy can remove exactly the listener that onCreate added.
     */
    private AuthListener authListener;

    /**
     * Passed as the integer argument to TaskCompleteHandler and to AccountDialogListener.
     */
    public static final int defaultInt = 0;

    @Override
    public final void onCloudResponse(CloudResponse resultContainer) {
        String format = String.format("postDataToCloud onCloudResponse code: %d, value: %s",
                new Object[]{Integer.valueOf(resultContainer.code), resultContainer.value});
        if (resultContainer.code == 10038) {
            try {
                // The value must be JSON holding both integer keys. update_gold is read first, so
                // a missing key or malformed text throws before anything is shown or stored, and
                // the catch below logs it.
                JSONObject jsonObject = new JSONObject(resultContainer.value);
                int updateGold = jsonObject.getInt("update_gold");
                int adjustGold = jsonObject.getInt("adajust_gold");

                // The dialog appears only for a positive adjustment. Zero or a negative value
                // skips it, but the gold value below is still stored.
                if (adjustGold > 0) {
                    AlertDialog rewardDialog = new MaterialAlertDialogBuilder(this).create();
                    rewardDialog.setIcon(R.drawable.ic_dialog_trophy);
                    rewardDialog.setTitle(R.string.congratulation);
                    rewardDialog.setMessage(String.format(getString(R.string.invite_reward_msg),
                            new Object[]{Integer.valueOf(adjustGold)}));
                    rewardDialog.setButton(-1, getString(R.string.ok),
                            new DialogClickListener(this, 5));
                    rewardDialog.show();
                }

                // The stored value is never below 5. For example, update_gold 3 stores 5, while
                // 120 stores 120.
                updateGold = Math.max(updateGold, 5);
                // commit writes synchronously, so the write has finished before the counter reads
                // that follow.
                preferences.getEditor()
                        .putInt("newrtptssmatill", updateGold)
                        .commit();

                GoldManager rewards = this.inviteRewards;
                int gold = rewards.preferences.getCounter();
                // Publishes the counter, reread from GoldManager's preferences, through its
                // balance holder.
                rewards.balance.postValue(gold);
                preferences.getCounter();
            } catch (Exception exception) {
                // Failures from parsing, the dialog or storage are logged here. Whatever step
                // threw is not completed, and neither are the steps after it.
                AppServices.logException(exception);
            }
        }
    }

    /**
     * With a current user whose uid is longer than 10 characters (11 or more), the credential is
     * linked to that user. Otherwise, including when there is no user, the credential signs in
     * on this activity's FirebaseAuth. Both completion listeners are scoped to this activity.
     */
    public final void signInWithCredential(AuthCredential credential) {
        if (currentUser != null && currentUser.getUid().length() > 10) {
            FirebaseUser firebaseUser = currentUser;
            // A null credential throws NullPointerException only on this link path. The sign-in
            // path hands it on unchecked.
            Objects.requireNonNull(credential);
            firebaseUser.linkWithCredential(credential).addOnCompleteListener(this, new AccountTaskListener(2, this, credential));
        } else {
            firebaseAuth.signInWithCredential(credential)
                    .addOnCompleteListener(this, new TaskCompleteHandler(this, defaultInt));
        }
    }

    /**
     * Every view field assigned in onCreate must already be set, because both branches write to
     * them. The only field checked for null is the menu item.
     */
    public final void updateAccountUi() {
        // Starts with all three providers. For example, a user linked only to google.com ends with
        // facebook.com and twitter.com left in the list, so the Google icon shows, the Google
        // button hides, and the Facebook and Twitter buttons show.
        providerIds = new ArrayList();
        providerIds.add("facebook.com");
        providerIds.add("google.com");
        providerIds.add("twitter.com");
        // The signed-in branch needs a non-null user who is not anonymous. A null or anonymous user
        // shows the signed-out state.
        if (currentUser != null && !currentUser.isAnonymous()) {
            // The menu item stays null until onCreateOptionsMenu assigns it, so an earlier call
            // skips it.
            if (signOutMenuItem != null) {
                signOutMenuItem.setVisible(true);
            }

            // The name view shows the uid, and the email view shows the display name.
            nameText.setText(currentUser.getUid());
            emailText.setText(currentUser.getDisplayName());
            // The flag is cleared before the gold is added. The fixed reward of 50 is the same
            // number that the dialog message shows.
            if (showInviteReward) {
                showInviteReward = false;
                this.inviteRewards.addGold(50, "Invite");
                AppServices.getInstance(this);
                AlertDialog rewardDialog = new MaterialAlertDialogBuilder(this).create();
                rewardDialog.setTitle(R.string.congratulation);
                rewardDialog.setMessage(String.format(getString(R.string.invite_reward_msg),
                        new Object[]{Integer.valueOf(50)}));
                rewardDialog.setButton(-1, getString(R.string.ok),
                        new DialogClickListener(this, 5));
                rewardDialog.show();
            }

            AppServices.getInstance(this)
                    .loadImage(getApplicationContext(), avatarImage,
                            currentUser.getPhotoUrl());

            // Save-game storage is set up with the save_games.db path and the current uid.
            AppServices.getInstance(this)
                    .initStorage(getDatabasePath("save_games.db"),
                            currentUser.getUid());
            StringBuffer providerBuffer = new StringBuffer();
            for (UserInfo userInfo : currentUser.getProviderData()) {
                providerBuffer.append(userInfo.getProviderId());
                // ArrayList.remove(Object) returns false for ids not in the list, such as other
                // provider ids, so those leave the list unchanged.
                providerIds.remove(userInfo.getProviderId());
            }
            String displayName = currentUser.getUid();
            boolean verified = currentUser.isEmailVerified();
            Objects.toString(providerIds);
            statusLabel.setVisibility(View.GONE);
            statusText.setText(R.string.login_success_msg);
            // A provider still in the list is unlinked, so its sign-in button shows and its icon
            // hides. A linked provider shows its icon instead. Facebook and Twitter follow the
            // same rule below.
            if (providerIds.contains("google.com")) {
                googleIcon.setVisibility(View.GONE);
                googleSignInButton.setVisibility(View.VISIBLE);
            } else {
                googleIcon.setVisibility(View.VISIBLE);
                googleSignInButton.setVisibility(View.GONE);
            }
            if (providerIds.contains("facebook.com")) {
                facebookIcon.setVisibility(View.GONE);
                facebookLoginButton.setVisibility(View.VISIBLE);
            } else {
                facebookIcon.setVisibility(View.VISIBLE);
                facebookLoginButton.setVisibility(View.GONE);
            }
            if (providerIds.contains("twitter.com")) {
                twitterIcon.setVisibility(View.GONE);
                twitterButton.setVisibility(View.VISIBLE);
            } else {
                twitterIcon.setVisibility(View.VISIBLE);
                twitterButton.setVisibility(View.GONE);
            }
            signOutButton.setVisibility(View.VISIBLE);
            signedInPanel.setVisibility(View.VISIBLE);
            signedOutPanel.setVisibility(View.GONE);
        } else {
            // Signed out: all three sign-in buttons show, the sign-out button hides, the name and
            // email views get placeholder dashes, and the avatar is loaded with a null URL.
            if (signOutMenuItem != null) {
                signOutMenuItem.setVisible(false);
            }
            statusLabel.setVisibility(View.VISIBLE);
            statusText.setText(R.string.prompt_account_signin);
            signedInPanel.setVisibility(View.GONE);
            signedOutPanel.setVisibility(View.VISIBLE);
            signOutButton.setVisibility(View.GONE);
            facebookLoginButton.setVisibility(View.VISIBLE);
            googleSignInButton.setVisibility(View.VISIBLE);
            twitterButton.setVisibility(View.VISIBLE);
            AppServices.getInstance(this).loadImage(getApplicationContext(), avatarImage, null);
            nameText.setText("----");
            emailText.setText("----");
        }
    }

    /**
     * All local handling sits in one try, so a malformed result intent is logged instead of
     * crashing. The super call and the callback manager run afterwards in every case, even when that
     * handling threw.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Three request codes are handled: RC_SIGN_IN for Google sign-in, 1001 for a
            // connection resolution, and 9009 for a SignInClient credential. Any other code only
            // reaches the super call and the callback manager.
            if (requestCode == RC_SIGN_IN) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                Status status = result.getStatus();
                status.toString();
                if (result.isSuccess()) {

                    // The account can be null even on success. In that case nothing is stored and
                    // no sign-in starts.
                    GoogleSignInAccount acct = result.getSignInAccount();
                    if (acct != null) {
                        // The Google account id is stored on the session before the Firebase
                        // sign-in begins.
                        userSession.googleId = acct.getId();
                        acct.getId();
                        String idToken = acct.getIdToken();
                        // The Firebase credential is built from the id token alone, with a null
                        // access token.
                        AuthCredential credential = new GoogleAuthCredential(idToken, null);
                        signInWithCredential(credential);
                    }


                } else if (result.getStatus().getStatusCode() == 12501 &&
                        Options.autoSignIn) {
                    // For status code 12501 while auto sign-in is on, both the persisted
                    // preference and the in-memory Options flag are turned off, so the two agree.
                    preferences.setBoolean("autosignin", false);
                    Options.autoSignIn = false;
                }
            } else if (requestCode == 1001) {
                // The client reconnects only on RESULT_OK, and only when it is neither connecting
                // nor connected, which avoids a second connect call.
                if (resultCode == Activity.RESULT_OK && !googleApiClient.isConnecting() &&
                        !googleApiClient.isConnected()) {
                    googleApiClient.connect();
                }
            } else {
                if (requestCode == 9009) {
                    // A failed or cancelled result throws from this call, and the outer catch logs
                    // it.
                    SignInCredential credential = signInClient.getSignInCredentialFromIntent(data);
                    String idToken = credential.getGoogleIdToken();
                    // A credential without a Google id token, for example a saved password, is
                    // ignored.
                    if (idToken != null) {

                        AuthCredential firebaseCredential = new GoogleAuthCredential(idToken, null);
                        signInWithCredential(firebaseCredential);
                    }
                }
            }
        } catch (Exception exception) {
            AppServices.logException(exception);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, so Facebook LoginButton results reach the
        // FacebookSignInCallback registered in onCreate.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        AppServices.getInstance(this).showMessageRes(this, findViewById(R.id.account_snackbar_anchor),
                R.string.signin_failed, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Fullscreen and edge-to-edge modes are applied before super.onCreate and before the
        // layout is set.
        AppHelpers.applyFullscreenMode(this);
        AppHelpers.applyEdgeToEdge(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        final ConstraintLayout topLayout = (ConstraintLayout) findViewById(R.id.top_layout);
        InsetsListener insetsListener = new InsetsListener(7);
        ViewCompat.setOnApplyWindowInsetsListener(topLayout, insetsListener);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(R.string.label_account);
        }
        // preferences and inviteRewards are assigned here, before updateAccountUi or a cloud
        // response can use them.
        preferences = (MyPreferences) AppServices.getInstance(this).preferences;
        inviteRewards = GoldManager.getInstance(this);

        avatarImage = (ImageView) findViewById(R.id.avatar_image);
        nameText = (TextView) findViewById(R.id.name_text);
        emailText = (TextView) findViewById(R.id.email_text);
        googleIcon = (ImageView) findViewById(R.id.google_icon);
        facebookIcon = (ImageView) findViewById(R.id.facebook_icon);
        twitterIcon = (ImageView) findViewById(R.id.twitter_icon);
        statusLabel = (TextView) findViewById(R.id.label_status);
        statusText = (TextView) findViewById(R.id.status_text);

        signedInPanel = (ConstraintLayout) findViewById(R.id.signed_in_panel);
        signedOutPanel = (ConstraintLayout) findViewById(R.id.signed_out_panel);
        avatarImage.setOnClickListener(new SimpleClickListener(0));
        emailText.setOnClickListener(new AccountClickListener(this, 0));
        firebaseAuth = FirebaseAuth.getInstance();
        googleSignInButton = (SignInButton) findViewById(R.id.google_sign_in_button);
        googleSignInButton.setSize(1);

        // Requests the email, an id token and the id. The id token is what onActivityResult turns
        // into the Firebase credential.
        GoogleSignInOptions gso = (new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN))
                .requestEmail()
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestId()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle. Passing this
        // as the listener routes failures to onConnectionFailed.
        googleApiClient = (new GoogleApiClient.Builder(this))
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        signInClient = Identity.getSignInClient(this);
        BeginSignInRequest.builder()
                .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder()
                        .setSupported(true)
                        .build())
                .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                        .setFilterByAuthorizedAccounts(true)
                        .build())
                .setAutoSelectEnabled(true)
                .build();


        googleSignInButton.setOnClickListener(new AccountClickListener(this, 1));

        // The callback manager must exist before registerCallback below, and before
        // onActivityResult forwards results to it.
        callbackManager = CallbackManager.Factory.create();
        facebookLoginButton = (LoginButton) findViewById(R.id.facebook_login_button);
        // Facebook login asks for exactly these two permissions.
        facebookLoginButton.setPermissions("email", "public_profile");
        facebookLoginButton.registerCallback(callbackManager, new FacebookSignInCallback(this));
        twitterButton = (Button) findViewById(R.id.twitter_button);
        twitterButton.setOnClickListener(new AccountClickListener(this, 2));
        signOutButton = (Button) findViewById(R.id.button_signout);
        signOutButton.setOnClickListener(new AccountClickListener(this, 3));

        // Add the auth state listener and notify it of the current state
        authListener = new AuthListener(this, 0);
        firebaseAuth.addAuthStateListener(authListener);
        Button guestSignInButton = (Button) findViewById(R.id.button_posonagsiogin);
        guestSignInButton.setOnClickListener(new SimpleClickListener(1));
        // The guest sign-in button gets a listener but is hidden.
        guestSignInButton.setVisibility(View.GONE);
        // userSession is assigned before the first updateAccountUi call, and onActivityResult
        // later writes the Google id into it.
        userSession = (ConfigHolder) AppServices.getInstance(this).profile;
        updateAccountUi();
        // An "action" extra of "setnickname" fires the same handler as tapping the email view,
        // right after the first UI pass.
        if (getIntent().hasExtra("action") &&
                getIntent().getStringExtra("action").equals("setnickname")) {
            emailText.callOnClick();
        }

        // The reward flag is raised only when no one or an anonymous user is signed in, and the
        // intent carries "signinreward" as true. It is set after the first updateAccountUi, so
        // that call never grants it; a later call that reaches the signed-in branch does.
        if ((firebaseAuth.getCurrentUser() == null || firebaseAuth.getCurrentUser().isAnonymous()) &&
                getIntent().hasExtra("signinreward") &&
                getIntent().getBooleanExtra("signinreward", false)) {
            showInviteReward = true;
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.account, menu);
        signOutMenuItem = menu.findItem(R.id.action_signout);
        if (currentUser != null && !currentUser.isAnonymous()) {
            signOutMenuItem.setVisible(true);
            return true;
        }
        signOutMenuItem.setVisible(false);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Choosing sign-out only opens a confirmation dialog, whose confirm button is handled by
        // AccountDialogListener. That branch then falls through to the super call, while the home
        // branch returns true.
        int id = item.getItemId();
        if (id == R.id.action_signout) {
            AccountDialogListener clickListener =
                    new AccountDialogListener(this, defaultInt);
            AppServices.getInstance(this);
            // Sign-out confirmation dialog
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle(R.string.account_signout_title);
            // The sign-out message and the backup warning are joined with a CRLF line break.
            builder.setMessage(getString(R.string.account_signout_msg) + "\r\n"
                    + getString(R.string.account_signout_backup_msg));
            AlertDialog dialog = builder.create();
            dialog.setButton(-1, getResources().getString(R.string.account_signout_confirm), clickListener);
            dialog.setButton(-2, getResources().getString(R.string.cancel), new DialogClickListener(this, 1));
            dialog.setCancelable(true);
            dialog.show();
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        // Screen orientation is applied again on every resume, before super.onResume.
        AppHelpers.applyScreenOrientation(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that ended before the listener was created.
        if (authListener != null) {
            firebaseAuth.removeAuthStateListener(authListener);
        }
        super.onDestroy();
    }
}
