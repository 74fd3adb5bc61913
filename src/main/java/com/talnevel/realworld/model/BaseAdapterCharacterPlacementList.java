/*
 * Feeds an expandable list with one group row per character and child rows below it, each showing
 * a level and a count. Groups come from a list, and children are looked up in a map keyed by each
 * group's character id, so every group id needs an entry or child lookups throw
 * NullPointerException. Group rows show a per-type icon and a total that is overwritten with the
 * child count on every draw. Child rows show the level, the total and a front image loaded through
 * the application. Rows are reused through convertView, and each row's tag holds its data object.
 */
package com.talnevel.realworld.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.R;
import com.talnevel.realworld.util.CharactersConstantsUtil;

import java.util.HashMap;
import java.util.List;

public class BaseAdapterCharacterPlacementList extends BaseExpandableListAdapter {
    MyApplication myApplication;
    private Context _context;
    private List<CharacterPlacementGroup> _listDataHeader;
    private HashMap<Integer, List<CharacterPlacementChild>> _listDataChild;

    public BaseAdapterCharacterPlacementList(Context context, List<CharacterPlacementGroup> listDataHeader, HashMap<Integer, List<CharacterPlacementChild>> listChildData) {
        this._context = context;
        // The cast requires the application class to be MyApplication; it is used later to load
        // the child images.
        myApplication = (MyApplication) context.getApplicationContext();

        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    /**
     * Only swaps the references; the list shows the new data once notifyDataSetChanged or another
     * refresh runs.
     */
    public void setData(List<CharacterPlacementGroup> listDataHeader, HashMap<Integer, List<CharacterPlacementChild>> listChildData) {
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {

        // Maps the group position to that group's character id, then the id to its child list,
        // then takes the child at the given position.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition).getCharID()).get(childPosititon);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition).getCharID()).size();
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CharacterPlacementChild chrctr = (CharacterPlacementChild) getChild(groupPosition, childPosition);

        TextView charTotal;
        TextView charLevel;
        ImageView ivImage;

        // Inflates only when no recycled row is passed in; the findViewById lookups below run on
        // every call.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.custom_char_place_row_view_child, null);
        }

        charTotal = (TextView) convertView.findViewById(R.id.tvCharPlaceTotal);
        charLevel = (TextView) convertView.findViewById(R.id.tvCharPlaceLevel);
        ivImage = (ImageView) convertView.findViewById(R.id.ivCharPlaceImage);

        charLevel.setText(chrctr.getLevel() + "");
        charTotal.setText(chrctr.getTotal()+ "");

        // Requires every character id in the data to resolve to a Guardian, or the cast throws
        // ClassCastException. The level is set before the image is requested so the picture
        // matches that child's level.
        Guardian det = (Guardian) CharacterDetail.getInstanceFromCharId(chrctr.getCharID());
        det.setLevel(chrctr.getLevel());
        ivImage.setImageBitmap(myApplication.getBitmapStreamOfExpansionFile(det.getGuardianFrontNoGrass()));
        // The tag holds the child object so that click handlers can get back to it.
        convertView.setTag(chrctr);

        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is the character id, so ids stay distinct only while each character id
        // appears in a single group.
        return ((CharacterPlacementGroup) getGroup(groupPosition)).getCharID();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the hash of the group's and child's strings joined by "_"; for group text "A"
        // and child text "B" it hashes "A_B". A change to either class's toString changes the ids.
        return (getGroup(groupPosition)+"_"+getChild(groupPosition, childPosition)).hashCode();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CharacterPlacementGroup chrctr = (CharacterPlacementGroup) getGroup(groupPosition);
        TextView charTotal;
        ImageView ivImage;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.custom_char_place_row_view_group, null);
        }

        charTotal = (TextView) convertView.findViewById(R.id.tvCharPlaceTotal);
        ivImage = (ImageView) convertView.findViewById(R.id.ivCharPlaceImage);

        // Replaces any total set elsewhere with this group's current child count.
        chrctr.setTotal(this.getChildrenCount(groupPosition));
        charTotal.setText(chrctr.getTotal() + "");
        // The icon depends only on the type and character id, not on a level.
        ivImage.setImageResource(CharactersConstantsUtil.getGridNoLvlChar(chrctr.getType(), chrctr.getCharID()));

        convertView.setTag(chrctr);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds(){
        return true;
    }


   @Override
    public long getCombinedChildId(long groupId, long childId){
        // Delegates unchanged to the base class, as does the group variant below.
        return super.getCombinedChildId(groupId, childId);
    }

   @Override
    public long getCombinedGroupId(long groupId){
        return super.getCombinedGroupId(groupId);
    }
}
