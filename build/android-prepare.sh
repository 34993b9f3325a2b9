#!/usr/bin/env bash
# Called by exec-maven-plugin at generate-sources (see pom.xml). Needs bash, perl, awk, tar, java;
# unzip if present (else the JDK's jar tool); Debian's aapt + android-framework-res (build/setup-ci.sh).
#  1. unpacks classes.jar (+ libs/*.jar) of every AAR that Maven resolved:
#       compile/runtime AARs -> target/classes, test-only AARs (androidx.test:monitor, ...) -> target/test-classes
#     AARs named in android.jetify go through Google's jetifier first (android.support.* -> androidx.*)
#  2. aapt (API 29 framework-res.apk): R.java of the app package, target/resources.ap_, and an R class
#     for every library package, holding the symbols of that AAR's R.txt with the app's final ids
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
# Usage: android-prepare.sh TARGET MANIFEST APP_RES FRAMEWORK_APK "JETIFY_LIST" -cp TOOL_CLASSPATH
set -euo pipefail
target=$1 manifest=$2 appres=$3 framework=$4 jetify=${5:-}
tool_cp=; [ "${6:-}" = "-cp" ] && tool_cp=${7:-}

command -v aapt >/dev/null || { echo "ERROR: aapt not found; run build/setup-ci.sh (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$framework" ] || { echo "ERROR: $framework missing; run build/setup-ci.sh" >&2; exit 1; }

# AAR lists written by dependency:build-classpath, in Maven class-path order (nearest first)
main_cp=$(cat "$target/aar/main.classpath" 2>/dev/null || true)
all_cp=$(cat "$target/aar/all.classpath" 2>/dev/null || true)
exploded=$target/aar/exploded
gen=$target/generated-sources/aapt
mkdir -p "$target/classes" "$target/test-classes"

unz() { # unz ARCHIVE DESTDIR [entries...] [-x excluded...]
  if command -v unzip >/dev/null; then
    unzip -q -o "$1" -d "$2" "${@:3}" 2>/dev/null || [ $? -eq 11 ]   # 11: some named entries absent
  else
    local a; a=$(readlink -f "$1")
    local args=(); for x in "${@:3}"; do [ "$x" = -x ] && break; args+=("${x%%/\*}"); done
    (cd "$2" && jar xf "$a" "${args[@]}" 2>/dev/null || true)
  fi
}

# --- 1. AAR classes + res (skipped while the AAR set is unchanged) ---
stamp=$target/aar/stamp
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$main_cp|$all_cp|$jetify" ] || [ ! -f "$target/classes/.aar-unpacked" ]; then
  rm -rf "$exploded"; mkdir -p "$exploded"; : >"$exploded/main.list"
  IFS=: read -r -a all <<<"$all_cp"
  for aar in "${all[@]}"; do
    [ -n "$aar" ] || continue
    dir=$exploded/$(basename "$aar" .aar)-$(printf '%s' "$aar" | md5sum | cut -c1-8)
    mkdir -p "$dir"
    src=$aar
    for ga in $jetify; do                               # pre-AndroidX AAR: android.support.* -> androidx.*
      g=${ga%%:*}; frag=/${g//.//}/${ga#*:}/
      if [[ "$aar" == *"$frag"* ]]; then
        java -cp "$tool_cp" "$(dirname "$0")/Jetify.java" "$aar" "$dir/jetified.aar"
        src=$dir/jetified.aar
      fi
    done
    unz "$src" "$dir" classes.jar 'res/*' AndroidManifest.xml 'libs/*' R.txt
    # Debian's aapt is aapt 1; libraries are written for aapt2. Rewrite what aapt 1 rejects:
    #   <id name="x"/>                        -> <item type="id" name="x"/>
    #   <attr format="..." name="android:x"/> -> <attr name="android:x"/>  (framework attr re-declared)
    #   "@id/x" in layouts etc.               -> "@+id/x"  (forward reference to an id of another file)
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
        's{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
         s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
         s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
         s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
         s{<attr\s+format="string"\s+name="font"\s*/>}{<attr name="font"/>}g' {} +   # typekit re-declares core'"'"'s font
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
    fi
    case ":$main_cp:" in
      *":$aar:"*) dest=$target/classes; echo "$dir" >>"$exploded/main.list";;
      *) dest=$target/test-classes;;
    esac
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do  # keep META-INF/*.kotlin_module (Kotlin top-level functions)
      [ -f "$j" ] && unz "$j" "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    done
  done
  echo "$main_cp|$all_cp|$jetify" >"$stamp"; touch "$target/classes/.aar-unpacked"
fi

# --- 2. aapt: app R.java + resources.ap_ + the merged symbol table (R.txt) ---
res_args=(-S "$appres"); declare -A rtxt_of=(); full_r_pkgs=()
while read -r dir; do
  [ -n "$dir" ] || continue
  has_res=; [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && has_res=1
  [ -n "$has_res" ] && res_args+=(-S "$dir/res")     # app first, then libraries nearest-first
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] || continue
  if [ -s "$dir/R.txt" ]; then rtxt_of[$pkg]+="$dir/R.txt"$'\n'      # two AARs, one package: merged
  elif [ -n "$has_res" ]; then full_r_pkgs+=("$pkg"); fi # no R.txt: let aapt write a full R
done <"$exploded/main.list"
extra=$( ((${#full_r_pkgs[@]})) && printf '%s\n' "${full_r_pkgs[@]}" | sort -u | paste -sd: - || true)
rm -rf "$gen" "$target/aapt"; mkdir -p "$gen" "$target/aapt"
assets=$(dirname "$appres")/assets; asset_args=()   # the app's assets (fonts...), beside res/
[ -d "$assets" ] && asset_args=(-A "$assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res_args[@]}" -I "$framework" "${asset_args[@]}" \
  -J "$gen" -F "$target/resources.ap_" --output-text-symbols "$target/aapt" \
  ${extra:+--extra-packages "$extra"}

# library R classes: only the symbols listed in the AAR's R.txt, with the ids of the merged table
# (a full R per library would be ~36k lines each and make javac 6x slower)
for pkg in "${!rtxt_of[@]}"; do
  out=$gen/${pkg//.//}/R.java
  [ -f "$out" ] && continue                          # the app's own package: aapt wrote it
  mkdir -p "$(dirname "$out")"
  mapfile -t rtxts <<<"${rtxt_of[$pkg]%$'\n'}"
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; jt[k] = $1; next }
    { k = $2 " " $3; if (!(k in val) || seen[k]++) next
      t = $2; if (!(t in body)) { order[++n] = t; body[t] = "" }
      body[t] = body[t] "    public static final " jt[k] " " $3 " = " val[k] ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }' "$target/aapt/R.txt" "${rtxts[@]}" >"$out"
done

# --- 3. Robolectric build-system config (read by RobolectricTestRunner/DefaultManifestFactory) ---
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
mkdir -p "$target/test-classes/com/android/tools"
cat >"$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-prepare: $(grep -c . "$exploded/main.list") AARs, R for $app_pkg + $((${#rtxt_of[@]} + ${#full_r_pkgs[@]})) library packages"
