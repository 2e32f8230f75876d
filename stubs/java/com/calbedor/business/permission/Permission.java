// Stand-in for the host permission library's names: a permission's readable name is its last name part.
package com.calbedor.business.permission;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Permission {

    public static List<String> transformText(Context context, String... permissions) {
        List<String> names = new ArrayList<>();
        for (String p : permissions) {
            String name = p.substring(p.lastIndexOf('.') + 1);
            if (!names.contains(name)) names.add(name);
        }
        return names;
    }
}
