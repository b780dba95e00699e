#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, links the app's and their resources
# with aapt (R classes and target/app-resources.apk for Robolectric), builds the word database
# asset from src/main/sql/wordDatabase.sql and puts the AARs' classes into target/classes.
set -euo pipefail
T=target
rm -rf "$T/aar" "$T/assets" "$T/generated-sources/aapt"
mkdir -p "$T/aar" "$T/assets" "$T/generated-sources/aapt" "$T/classes"
res_args=()
for aar in $(ls "$T"/aar-files/*.aar | sort); do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$T/classes"
  done
  if [ -d "$dir/res" ]; then
    # aapt 1 fix-ups: <id> tags, redefined android: attribute formats, forward @id references.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
done
sqlite3 "$T/assets/wordDatabase.db" < src/main/sql/wordDatabase.sql
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -A "$T/assets" \
  -J "$T/generated-sources/aapt" -F "$T/app-resources.apk" \
  -S src/main/res "${res_args[@]}" \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.cardview:androidx.constraintlayout.widget:androidx.coordinatorlayout:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.recyclerview:androidx.savedstate:androidx.transition:androidx.viewpager2:com.google.android.material:com.google.android.gms.common:de.psdev.licensesdialog
