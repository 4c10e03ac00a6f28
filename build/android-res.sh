#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto Maven's class paths), links src/main/res with their
# resources through Debian's aapt into R classes and the resource package Robolectric reads.
set -euo pipefail
base=$1; target=$2
work=$target/android; aars=$work/aars; gen=$target/generated-sources/r
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$gen" "$target/generated-test-resources/android/com/android/tools"
fw=/usr/share/android-framework-res/framework-res.apk

unpack() { # aar destination-classes-dir
  local aar=$1 out=$2 dir; dir=$aars/$(basename "$aar" .aar)
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && jar xf "$aar")
    if [ -d "$dir/res" ]; then
      find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ ! -f "$dir/.extracted-$(basename "$out")" ]; then
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && jar xf "$j")
    done
    touch "$dir/.extracted-$(basename "$out")"
  fi
  echo "$dir"
}

IFS=: read -r -a main <<< "$(cat "$work/aars-main.txt")"
IFS=: read -r -a all <<< "$(cat "$work/aars-test.txt")"
resargs=(); libdirs=()
for a in "${main[@]}"; do
  [ -n "$a" ] || continue
  d=$(unpack "$a" "$target/classes")
  [ -d "$d/res" ] && resargs+=(-S "$d/res")
  libdirs+=("$d")
done
for a in "${all[@]}"; do
  [ -n "$a" ] || continue
  case " ${main[*]} " in *" $a "*) continue;; esac
  d=$(unpack "$a" "$target/test-classes")
  [ -d "$d/res" ] && resargs+=(-S "$d/res")
  libdirs+=("$d")
done

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$work/r-app"; mkdir -p "$work/r-app"
if ! aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
    -I "$fw" -S "$base/src/main/res" "${resargs[@]}" "${assets[@]}" -J "$work/r-app" \
    --output-text-symbols "$work" -F "$work/resources.ap_" > "$work/aapt.log" 2>&1; then
  grep -v 'entry count inconsistent\|^ResourceType' "$work/aapt.log" >&2; exit 1
fi
rm -rf "$gen"; mkdir -p "$gen"; cp -r "$work/r-app/." "$gen/"
# Each library gets an R holding its own symbols (its R.txt) with the ids of the final table.
python3 "$base/build/library-r.py" "$work/R.txt" "$gen" "${libdirs[@]}"

cat > "$target/generated-test-resources/android/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$work/resources.ap_
android_custom_package=com.seldeza.collection
P
