/*
 * Routes clicks from many different lists through one View.OnClickListener class. kind picks a
 * branch, and that branch casts target and payload to the types it expects, then calls a callback
 * held by an adapter. Kinds 0, 1, 2, 5, 7, 9 and the default send data fixed in payload when the
 * listener was made. Kinds 3, 4, 6 and 8 instead read the holder's position when the click
 * happens. A mismatched target or payload makes the cast throw ClassCastException.
 */
package app.payment.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvizo.renderer.data.model.FeedItem;
import com.cyvizo.renderer.data.model.Plan;
import com.cyvizo.renderer.data.model.Template;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 through 9 have their own cases, and every other
     * value, negative ones included, falls to the share-target default.
     */
    public final int kind;
    /**
     * An adapter for kinds 0, 1, 2, 5, 7, 9 and the default, and a view holder for kinds 3, 4, 6
     * and 8.
     */
    public final Object target;
    /**
     * The clicked item for the kinds whose target is an adapter; for the kinds whose target is a
     * holder, the adapter whose callback is called.
     */
    public final Object payload;

    public ClickDispatcher(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                // The item's product and offer token become the two arguments of
                // subscribeListener.
                PlanAdapter adapter = (PlanAdapter) this.target;
                GooglePlayItem item = (GooglePlayItem) this.payload;
                adapter.subscribeListener.invoke(item.getProduct(), item.getOfferToken());
                break;
            }
            case 1: {
                PlanAdapter adapter = (PlanAdapter) this.target;
                Plan plan = (Plan) this.payload;
                adapter.clickListener.invoke(plan);
                break;
            }
            case 2: {
                // Here the adapter's callback must be a UpiAppSelectionLambda, while the default
                // branch casts the same TargetListAdapter type's callback to ShareFragmentInvoker,
                // so each listener's kind must match the callback its adapter was given.
                TargetListAdapter adapter = (TargetListAdapter) this.target;
                UpiAppInfo upiApp = (UpiAppInfo) this.payload;
                ((UpiAppSelectionLambda) adapter.getOnItemClick()).invoke(upiApp);
                break;
            }
            case 3: {
                com.cyvizo.renderer.ui.home.CategoryTabViewHolder holder = (com.cyvizo.renderer.ui.home.CategoryTabViewHolder) this.target;
                // A click without a position (NO_POSITION) is dropped.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    com.cyvizo.renderer.ui.home.CategoryTabAdapter adapter = (com.cyvizo.renderer.ui.home.CategoryTabAdapter) this.payload;
                    adapter.getListener().invoke(position);
                }
                break;
            }
            case 4: {
                com.cyvizo.renderer.ui.home.TemplateGridViewHolder holder = (com.cyvizo.renderer.ui.home.TemplateGridViewHolder) this.target;
                // Position is read at click time, so a row that moved since binding still maps to
                // its current entry; NO_POSITION is dropped as in case 3.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    com.cyvizo.renderer.ui.home.FeedAdapter adapter = (com.cyvizo.renderer.ui.home.FeedAdapter) this.payload;
                    FeedItem item = adapter.getCurrentList().get(position);
                    // Only template entries reach onItemClick; a click on any other FeedItem type
                    // at that position does nothing.
                    if (item instanceof FeedItem.TemplateItem) {
                        Template template = ((FeedItem.TemplateItem) item).getTemplate();
                        adapter.getOnItemClick().invoke(template);
                    }
                }
                break;
            }
            case 5: {
                com.cyvizo.renderer.ui.picker.GalleryPhotoAdapter adapter = (com.cyvizo.renderer.ui.picker.GalleryPhotoAdapter) this.target;
                com.cyvizo.renderer.ui.picker.PhotoItem photo = (com.cyvizo.renderer.ui.picker.PhotoItem) this.payload;
                adapter.getOnPhotoClick().invoke(photo.getUri());
                break;
            }
            case 6: {
                com.cyvizo.renderer.ui.picker.SelectedPhotoViewHolder holder = (com.cyvizo.renderer.ui.picker.SelectedPhotoViewHolder) this.target;
                // The remove callback gets the row index rather than the photo, so the receiver
                // must look the entry up in its own list.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    com.cyvizo.renderer.ui.picker.SelectedPhotoAdapter adapter = (com.cyvizo.renderer.ui.picker.SelectedPhotoAdapter) this.payload;
                    adapter.getOnRemoveClick().invoke(position);
                }
                break;
            }
            case 7: {
                com.cyvizo.renderer.ui.profile.ProfileAdapter adapter = (com.cyvizo.renderer.ui.profile.ProfileAdapter) this.target;
                com.cyvizo.renderer.ui.profile.MenuItem menuItem = (com.cyvizo.renderer.ui.profile.MenuItem) this.payload;
                // Only the menu item's id is passed on, not the item itself.
                adapter.getOnItemClick().invoke(menuItem.getId());
                break;
            }
            case 8: {
                com.cyvizo.renderer.ui.search.HotSearchViewHolder holder = (com.cyvizo.renderer.ui.search.HotSearchViewHolder) this.target;
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    com.cyvizo.renderer.ui.search.HotSearchAdapter adapter = (com.cyvizo.renderer.ui.search.HotSearchAdapter) this.payload;
                    // getTerms() is indexed by adapter position, so position 0 reads the first
                    // term; the terms list must keep the same order and size as the rows shown.
                    adapter.getListener().invoke(adapter.getTerms().get(position));
                }
                break;
            }
            case 9: {
                com.cyvizo.renderer.ui.share.RecommendedTemplateAdapter adapter = (com.cyvizo.renderer.ui.share.RecommendedTemplateAdapter) this.target;
                Template template = (Template) this.payload;
                adapter.getClickListener().invoke(template);
                break;
            }
            default: {
                // Reached for any kind outside 0 to 9; here the payload must be a ShareTarget.
                TargetListAdapter adapter = (TargetListAdapter) this.target;
                com.cyvizo.renderer.ui.share.ShareTarget target = (com.cyvizo.renderer.ui.share.ShareTarget) this.payload;
                ((com.cyvizo.renderer.ui.share.ShareFragmentInvoker) adapter.getOnItemClick()).invoke(target);
                break;
            }
        }
    }
}
