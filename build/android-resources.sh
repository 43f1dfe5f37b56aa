#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, merges their classes into target/aar-classes,
# builds all resources with Debian's aapt into target/aapt/resources.apk and puts the libraries' R
# classes into target/generated-sources/r. The app's own R classes are hand-written, so aapt's R for
# those packages is left out.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar classes=$target/aar-classes out=$target/aapt gen=$target/generated-sources/r
rm -rf "$aars" "$classes" "$out" "$gen"
mkdir -p "$aars" "$classes" "$out/r" "$gen"
res_args=() packages=(com.google.android.ads.nativetemplates)
for aar in "$target"/aars/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  # Kotlin finds top-level functions through the .kotlin_module files, so only those stay.
  find "$classes/META-INF" -type f ! -name '*.kotlin_module' -delete 2>/dev/null || true
  [ -d "$dir/res" ] || continue
  # aapt v1 reads neither <id name=".."/> in values, format on redefined android: attrs, nor @id/
  # references to ids that no values file declares.
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]+") format="[^"]+"#\1#g' \
    -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' {} +
  find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$out/r" -F "$out/resources.apk"
own="me/zenlarel/gun_mod me/zenlarel/gun_mod/base/resources me/zenlarel/gun_mod/base/navigation/api me/zenlarel/gun_mod/base/navigation/internal me/zenlarel/core me/zenlarel/download"
(cd "$out/r" && find . -name R.java | while read -r r; do
  case " $own " in *" $(dirname "${r#./}") "*) continue ;; esac
  mkdir -p "$gen/$(dirname "$r")" && cp "$r" "$gen/$r"
done)
