package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.cytenia.mcapp.R;

/**
 * List adapter for the notice rows of the push screen. Each row is a map from the server's
 * notification list, with the keys title, contents, regDate and url.
 */
public class PushListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Rows stay in the order the server sent them, and a list position indexes this list directly.
     */
    private final List<PushItem> items = new ArrayList<>();

    public PushListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** Replaces the rows, keeping their order. */
    public void setItems(List<Map<String, String>> rows) {
        // Clearing first means a second call replaces the rows instead of adding to them; an empty
        // list leaves the adapter with no rows.
        items.clear();
        for (Map<String, String> row : rows) {
            items.add(new PushItem(row));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PushItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids change whenever setItems reorders or replaces the
        // rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused when the list offers one; a new row is inflated with
        // attachToRoot false because the ListView adds it itself.
        if (view == null) {
            view = inflater.inflate(R.layout.item_push, parent, false);
        }
        // A key missing from the row gives null, and TextView shows null as empty text.
        PushItem item = getItem(position);
        ((TextView) view.findViewById(R.id.push_item_title)).setText(item.row.get("title"));
        ((TextView) view.findViewById(R.id.push_item_contents)).setText(item.row.get("contents"));
        ((TextView) view.findViewById(R.id.push_item_reg_date)).setText(item.row.get("regDate"));
        return view;
    }

    /** One notice row. */
    public static class PushItem {
        private final Map<String, String> row;

        PushItem(Map<String, String> row) {
            // The map is kept as given, not copied.
            this.row = row;
        }

        /** The link the row opens; null when the row has none. */
        public String getUrl() {
            return row.get("url");
        }
    }
}
