#!/bin/bash
# Run by the Maven build (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class paths, and makes R and target/resources.ap_ with Debian's aapt.
set -e
cd "$(dirname "$0")/target"
res=() pkgs=()
for aar in $(cd aars && find . -name '*.aar'); do
	d=aar/${aar%.aar}
	mkdir -p $d && unzip -qo aars/$aar -d $d
	unzip -qo $d/classes.jar -d classes
	pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
	# androidx res clashes with the support library's; its R classes come from the same names there.
	[[ $aar == ./androidx/* ]] || [ ! -d $d/res ] || res+=(-S $d/res)
done
for aar in $(cd test-aars && find . -name '*.aar'); do
	[ -f aars/$aar ] && continue
	mkdir -p test-aar/${aar%.aar} && unzip -qo test-aars/$aar classes.jar -d test-aar/${aar%.aar}
	unzip -qo test-aar/${aar%.aar}/classes.jar -d test-classes
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
	-A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
	--extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_custom_package=com.renriren.speakandrepeat
END
