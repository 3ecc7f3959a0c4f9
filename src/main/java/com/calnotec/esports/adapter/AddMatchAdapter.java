/*
 * Renders a two-level expandable sign-up form: header rows (Level0ItemBean) expand or collapse
 * their children, and each child row (Level1ItemBean) fills its LinearLayout in code with one
 * EditTextView per StateConst.EditTextType.getData2() entry plus an inflated face-image row. Text
 * typed into each input is written straight into the child's request by input position, so the
 * order of getData2() must match the index checks in onTextChanged. Tapping the face-image text or
 * image sends the group index and both views to the IFaceImageSelect registered through
 * setiFaceImageSelect. doShow switches between the prompt text and the loaded picture depending on
 * whether the request holds a Uri.
 */
package com.calnotec.esports.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.bean.EditTextBean;
import com.calnotec.esports.bean.Level0ItemBean;
import com.calnotec.esports.bean.Level1ItemBean;
import com.calnotec.esports.weiget.EditTextView;

import java.util.ArrayList;
import java.util.List;

public class AddMatchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * convert switches on these view types, and groupIndexOf counts TYPE_LEVEL_0 entries to number
     * the groups.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public AddMatchAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        // The level-1 layout's root is cast to LinearLayout in convert, so view_linearlayout must
        // keep a LinearLayout as its root.
        addItemType(TYPE_LEVEL_1, R.layout.view_linearlayout);

    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Level0ItemBean lv0 = (Level0ItemBean) item;
                final TextView tvTitle = holder.getView(R.id.itemExpandable_tv_title);
                // An expanded header gets the larger 20sp title, hides itemExpandable_iv, shows
                // the divider line and uses the ic_zk arrow instead of ic_right.
                if (lv0.isExpanded()) {
                    tvTitle.setTextSize(20);
                } else {
                    tvTitle.setTextSize(15);
                }
                tvTitle.setText(AppUtils.getString(lv0.title));
                holder.setGone(R.id.itemExpandable_iv, lv0.isExpanded());
                holder.setGone(R.id.itemExpandable_view_line, !lv0.isExpanded());
                holder.setImageResource(R.id.itemExpandable_iv_right, lv0.isExpanded() ? R.mipmap.ic_zk : R.mipmap.ic_right);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured during binding, so it
                        // stays correct after rows above have been expanded or collapsed.
                        int pos = holder.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                            tvTitle.setTextSize(20);
                        } else {
                            expand(pos);
                            tvTitle.setTextSize(15);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final Level1ItemBean lv1 = (Level1ItemBean) item;
                LinearLayout llContent = (LinearLayout) holder.itemView;
                List<EditTextBean> list = new ArrayList<>();
                List<StateConst.EditTextType> data = StateConst.EditTextType.getData2();
                // Views already built for this item: one input per field plus the face image row
                if (data.size() + 1 == llContent.getChildCount() && llContent.getTag() == lv1) {
                    return;
                }
                // Reaching here means the layout is new, was recycled from another child, or has a
                // different field count, so it is cleared and tagged with this item; the reuse
                // check above relies on this tag.
                llContent.removeAllViews();
                llContent.setTag(lv1);
                // Each field definition becomes an EditTextBean carrying its title, hint and input
                // type.
                for (int index = 0; index < data.size(); index++) {
                    StateConst.EditTextType editTextType = data.get(index);
                    list.add(new EditTextBean(editTextType.getTitle(), editTextType.getHint(), editTextType.getInputType()));
                }
                for (int i = 0; i < list.size(); i++) {
                    // The loop index is copied into a final local so each watcher knows which
                    // request field it owns: 0 nickName, 1 characterId, 2 name, 3 mobile, 4 qq;
                    // input from any later index is not stored.
                    final int finalI = i;
                    EditTextView editTextView = new EditTextView(mContext);
                    // Only the first input gets reverPaddingTop.
                    if (i == 0) {
                        editTextView.reverPaddingTop();
                    }
                    editTextView.getEtInput().addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // The request is updated on every keystroke, so it always holds the
                            // current text without a separate save step.
                            String s = charSequence.toString();
                            if (finalI == 0) {
                                lv1.request.setNickName(s);
                            } else if (finalI == 1) {
                                lv1.request.setCharacterId(s);
                            } else if (finalI == 2) {
                                lv1.request.setName(s);
                            } else if (finalI == 3) {
                                lv1.request.setMobile(s);
                            } else if (finalI == 4) {
                                lv1.request.setQq(s);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                    editTextView.setEditTextInfo(list.get(i));
                    llContent.addView(editTextView);
                }

                // The face-image row is added after all inputs, which is why the reuse check
                // expects one child more than the field count.
                View viewFaceImage = LayoutInflater.from(mContext).inflate(R.layout.item_face_image, null);
                TextView tvFaceImage = viewFaceImage.findViewById(R.id.itemFaceImage_tv_faceImage);
                ImageView ivFaceImage = viewFaceImage.findViewById(R.id.itemFaceImage_iv_faceImage);

                // Passes the index of the group that owns this form, counted by the headers before it.
                IOnClick iOnClick = new IOnClick(groupIndexOf(lv1), tvFaceImage, ivFaceImage, lv1);
                // One listener serves both the prompt text and the picture, so tapping either one
                // starts the selection.
                tvFaceImage.setOnClickListener(iOnClick);
                ivFaceImage.setOnClickListener(iOnClick);
                // Called on every rebuild so that a Uri chosen earlier shows again once the views
                // are recreated.
                doShow(lv1, tvFaceImage, ivFaceImage);
                llContent.addView(viewFaceImage);
                break;
        }
    }

    /**
     * With a Uri in the request, the image view is shown and loaded through Glide while the prompt
     * text is hidden; otherwise the text is shown and the image hidden.
     */
    public void doShow(Level1ItemBean lv1, TextView tvFaceImage, ImageView ivFaceImage) {
        if (lv1.request.getUri() != null) {
            ivFaceImage.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(lv1.request.getUri()).into(ivFaceImage);
            tvFaceImage.setVisibility(View.GONE);
        } else {
            tvFaceImage.setVisibility(View.VISIBLE);
            ivFaceImage.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the data from the start, adding one for each header and stopping at lv1. Example: for
     * [H, C, H, C] with lv1 as the last C, group goes to 0 at the first H and 1 at the second, so
     * it returns 1. It stays -1 if no header comes before lv1.
     */
    private int groupIndexOf(Level1ItemBean lv1) {
        int group = -1;
        for (MultiItemEntity entity : getData()) {
            if (entity.getItemType() == TYPE_LEVEL_0) {
                group++;
            }
            if (entity == lv1) {
                break;
            }
        }
        return group;
    }

    /**
     * Stays null until setiFaceImageSelect is called; while it is null, taps on the face image do
     * nothing.
     */
    private AddMatchAdapter.IFaceImageSelect iFaceImageSelect;

    public void setiFaceImageSelect(AddMatchAdapter.IFaceImageSelect iFaceImageSelect) {
        this.iFaceImageSelect = iFaceImageSelect;
    }

    /**
     * Receives the group index, both face-image views and the child bean, so the implementer can
     * store a chosen Uri in lv1.request and update the views.
     */
    public interface IFaceImageSelect {
        void doSelect(int position, TextView tvFaceImage, ImageView ivFaceImage, Level1ItemBean lv1);
    }

    /**
     * Keeps the values captured at bind time; position is the group index from groupIndexOf, not
     * an adapter position.
     */
    public class IOnClick implements View.OnClickListener {

        private int position;
        private TextView tvFaceImage;
        private ImageView ivFaceImage;
        private Level1ItemBean lv1;

        public IOnClick(int position, TextView tvFaceImage, ImageView ivFaceImage, Level1ItemBean lv1) {
            this.position = position;
            this.tvFaceImage = tvFaceImage;
            this.ivFaceImage = ivFaceImage;
            this.lv1 = lv1;
        }

        @Override
        public void onClick(View view) {
            if (iFaceImageSelect != null) {
                iFaceImageSelect.doSelect(position, tvFaceImage, ivFaceImage, lv1);
            }
        }
    }
}
