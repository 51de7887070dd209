/*
 * Declares the content-provider contract for fish records: the authority, a collection URI built
 * from it, directory and item MIME types, and the column names clients query.
 */
package com.nordelio.games.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class Fish {
    public static final String AUTHORITY = "com.nordelio.provider.inarcticocean.Fish";

    public static final class Fishes implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" +
                AUTHORITY + "/fishes");

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.nordelio.fish";

        public static final String CONTENT_ITME_TYPE = "vnd.android.cursor.item/vnd.nordelio.fish";

        /**
         * Sorts rows newest first on the CREATEDDATE column.
         */
        public static final String DEFAULT_SORT_ORDER = "created DESC";

        public static final String TYPE = "type";
        public static final String CREATEDDATE = "created";
        public static final String COUNT = "count";
    }
}
