/*
 * Holds direct references to the views of the book info dialog: three action texts, the cover
 * image, several book detail texts, a read-now text and a top panel. A binding is created through
 * inflate or bind. inflate builds the view tree from dialog_book_info and passes its root to bind.
 * bind checks fourteen child ids in a fixed order and either builds the binding or throws, naming
 * the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;

public final class DialogBookInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView actionCatalog;

    @NonNull
    public final TextView actionDelete;

    @NonNull
    public final TextView actionDetail;

    @NonNull
    public final TextView bookCategory;

    @NonNull
    public final AppCompatImageView bookCover;

    @NonNull
    public final TextView bookLatestReading;

    @NonNull
    public final TextView bookSerialStatus;

    @NonNull
    public final TextView bookTitle;

    @NonNull
    public final TextView readNow;

    /**
     * Typed as plain View, so callers get only generic View operations on it unless they cast.
     */
    @NonNull
    public final View topPanel;

    /**
     * Also receives the cover card and the three dividers. The fields hold the root and the ten
     * views declared above.
     */
    public DialogBookInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionCatalog, @NonNull TextView actionDelete, @NonNull TextView actionDetail, @NonNull TextView bookCategory, @NonNull AppCompatImageView bookCover, @NonNull CardView bookCoverCard, @NonNull TextView bookLatestReading, @NonNull TextView bookSerialStatus, @NonNull TextView bookTitle, @NonNull View divider, @NonNull View dividerThin1, @NonNull View dividerThin2, @NonNull TextView readNow, @NonNull View topPanel) {
        this.rootView = rootView;
        this.actionCatalog = actionCatalog;
        this.actionDelete = actionDelete;
        this.actionDetail = actionDetail;
        this.bookCategory = bookCategory;
        this.bookCover = bookCover;
        this.bookLatestReading = bookLatestReading;
        this.bookSerialStatus = bookSerialStatus;
        this.bookTitle = bookTitle;
        this.readNow = readNow;
        this.topPanel = topPanel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogBookInfoBinding bind(@NonNull View rootView) {
        // Each nested level first records the id it is about to search for. The first null lookup
        // skips every deeper level and leaves that id for the error. Example: if book_cover_card
        // is absent, id ends as R.id.book_cover_card and the eight later ids are never searched.
        int id = R.id.action_book_catelog;
        TextView actionCatalog = rootView.findViewById(R.id.action_book_catelog);
        if (actionCatalog != null) {
            id = R.id.action_book_delete;
            TextView actionDelete = rootView.findViewById(R.id.action_book_delete);
            if (actionDelete != null) {
                id = R.id.action_book_detail;
                TextView actionDetail = rootView.findViewById(R.id.action_book_detail);
                if (actionDetail != null) {
                    id = R.id.book_category;
                    TextView bookCategory = rootView.findViewById(R.id.book_category);
                    if (bookCategory != null) {
                        id = R.id.book_cover;
                        AppCompatImageView bookCover = rootView.findViewById(R.id.book_cover);
                        if (bookCover != null) {
                            // Required like every other id: a layout without the cover card makes
                            // bind throw even when all exposed views exist.
                            id = R.id.book_cover_card;
                            CardView bookCoverCard = rootView.findViewById(R.id.book_cover_card);
                            if (bookCoverCard != null) {
                                id = R.id.book_latest_reading;
                                TextView bookLatestReading = rootView.findViewById(R.id.book_latest_reading);
                                if (bookLatestReading != null) {
                                    id = R.id.book_serial_status;
                                    TextView bookSerialStatus = rootView.findViewById(R.id.book_serial_status);
                                    if (bookSerialStatus != null) {
                                        id = R.id.book_title;
                                        TextView bookTitle = rootView.findViewById(R.id.book_title);
                                        if (bookTitle != null) {
                                            // The three dividers are assigned to plain View, so
                                            // any view type carrying these ids passes the check.
                                            id = R.id.divider;
                                            View divider = rootView.findViewById(R.id.divider);
                                            if (divider != null) {
                                                id = R.id.divider_thin_1;
                                                View dividerThin1 = rootView.findViewById(R.id.divider_thin_1);
                                                if (dividerThin1 != null) {
                                                    id = R.id.divider_thin_2;
                                                    View dividerThin2 = rootView.findViewById(R.id.divider_thin_2);
                                                    if (dividerThin2 != null) {
                                                        id = R.id.read_now;
                                                        TextView readNow = rootView.findViewById(R.id.read_now);
                                                        if (readNow != null) {
                                                            id = R.id.top_panel;
                                                            View topPanel = rootView.findViewById(R.id.top_panel);
                                                            if (topPanel != null) {
                                                                // findViewById searches the whole subtree, so these
                                                                // ids can sit at any depth. The root must be a
                                                                // ConstraintLayout for the cast to succeed.
                                                                return new DialogBookInfoBinding((ConstraintLayout) rootView, actionCatalog, actionDelete, actionDetail, bookCategory, bookCover, bookCoverCard, bookLatestReading, bookSerialStatus, bookTitle, divider, dividerThin1, dividerThin2, readNow, topPanel);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. The full resource name makes the missing id readable
        // in the stack trace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBookInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from the
        // parent while leaving the add to the next step.
        View root = inflater.inflate(R.layout.dialog_book_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
